// Stand-in for RxLife's lifecycle-bound Observable: subscribe(observer) delivers on the main
// thread and disposes when the owner reaches ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Only subscribe(Observer) exists in this stub, unlike RxLife's ObservableLife, which also has
 * subscribe overloads that take consumers and return a Disposable.
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Subscribes unless the owner is already destroyed. */
    public void subscribe(Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            private LifecycleEventObserver watcher;

            @Override
            public void onSubscribe(Disposable d) {
                watcher = (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) dispose(d);
                };
                onMain(() -> {
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) dispose(d);
                    else if (!d.isDisposed()) lifecycle.addObserver(watcher);
                });
                observer.onSubscribe(d);
            }

            /** Disposes the chain, and the observer too when it is a Disposable (so it reports disposed). */
            private void dispose(Disposable d) {
                d.dispose();
                if (observer instanceof Disposable) ((Disposable) observer).dispose();
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                onMain(() -> lifecycle.removeObserver(watcher));
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                onMain(() -> lifecycle.removeObserver(watcher));
                observer.onComplete();
            }
        });
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else new Handler(Looper.getMainLooper()).post(task);
    }
}
