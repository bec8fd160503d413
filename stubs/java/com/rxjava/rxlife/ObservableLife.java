// Stand-in for the RxLife library (not served by any reachable registry): a stream that is
// disposed when its owner is destroyed. Subscribe on the main thread, as the lifecycle asks.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return Disposable.disposed();
        }
        AtomicReference<Disposable> disposable = new AtomicReference<>();
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.get().dispose();
            }
        };
        lifecycle.addObserver(observer);
        Handler main = new Handler(Looper.getMainLooper());
        disposable.set(upstream
                .doFinally(() -> main.post(() -> lifecycle.removeObserver(observer)))
                .doOnDispose(() -> main.post(() -> lifecycle.removeObserver(observer)))
                .subscribe(onNext, onError));
        return disposable.get();
    }
}
