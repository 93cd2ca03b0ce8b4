/*
 * Custom dislike dialog for banner ads, built on the SDK's TTDislikeDialogAbstract with a layout
 * that holds one TTDislikeListView. The constructor flattens the ad's filter words into one list.
 * FilterAdapter shows each word as a centered text row. Tapping a row dismisses the dialog and
 * passes the word to the registered OnFilterSelectedListener, which AdManager sets to clear the
 * banner container.
 */
package com.cat.strategy.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cat.momo.fanyi.R;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends TTDislikeDialogAbstract {

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    public FilterDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Flattening happens once here, so the words shown stay fixed while the dialog lives.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }
    
    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    private OnFilterSelectedListener dislikeListener;

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.dislikeListener = listener;
    }

    public void setDismissListener(OnDislikeDismissListener listener) {
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before notifying, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (dislikeListener != null) {
                    FilterWord filterWord = null;
                    // Any failure reading the item is swallowed and the listener receives null, so
                    // listeners must accept a null word.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                    }
                    dislikeListener.onFilterSelected(filterWord);
                }
            }
        });
    }
    
    // Words with second-level options are replaced by their options, recursively
    private List<FilterWord> flattenFilterWords(List<FilterWord> words) {
        // Example: [A, B with options B1 and B2, C] becomes [A, B1, B2, C]. A null input gives an
        // empty list, never null.
        List<FilterWord> flattened = new ArrayList<>();
        if (words != null) {
            for (FilterWord word : words) {
                if (word.hasSecondOptions()) {
                    flattened.addAll(flattenFilterWords(word.getOptions()));
                } else {
                    flattened.add(word);
                }
            }
        }
        return flattened;
    }
    
    /**
     * Adapter over the flattened words. Positions map directly to list indexes and also serve as
     * item ids.
     */
    class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord word = (FilterWord) getItem(position);
            // A new TextView is built for every row, ignoring convertView, with 40-pixel padding
            // on each side.
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(word.getName());
            return textView;
        }
    }
    
    /**
     * Receives the chosen word, or null when it could not be read.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord filterWord);
    }
    
    public interface OnDislikeDismissListener {
    }
}
