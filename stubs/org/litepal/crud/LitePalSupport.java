// Stand-in for LitePal's org.litepal.crud.LitePalSupport: base class of mapped rows; save() stores the row
// through org.litepal.LitePal and keeps its id.
package org.litepal.crud;

import android.database.SQLException;
import android.util.Log;

import org.litepal.LitePal;

public class LitePalSupport {

    /** The row's id; 0 until saved or loaded (LitePal sets it by reflection when loading). */
    protected long baseObjId;

    /** Inserts the row (updates it when already saved); false when the database refuses it. */
    public boolean save() {
        try {
            long id = LitePal.saveRow(this, baseObjId);
            if (id <= 0) return false;
            baseObjId = id;
            return true;
        } catch (SQLException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }
}
