/*
 * LiveData that hands each set value to an observer at most once. setValue raises a pending flag,
 * and observe wraps every observer so that it runs only if it can clear that flag.
 */
package com.zalnerex.response.app;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单次消费LiveData
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

  private final AtomicBoolean mPending;

  public SingleLiveEvent() {
    AppMethodBeat.i(12705);
    mPending = new AtomicBoolean(false);
    AppMethodBeat.o(12705);
  }

  @MainThread
  @Override
  public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
    AppMethodBeat.i(12710);
    super.observe(owner, new Observer<T>() {
      @Override
      public void onChanged(@Nullable T t) {
        AppMethodBeat.i(12727);
        // Atomic check-and-clear. After one set, only the first wrapped observer to run is called,
        // and an observer that subscribes again later gets nothing until the next set.
        if (mPending.compareAndSet(true, false)) {
          observer.onChanged(t);
        }
        AppMethodBeat.o(12727);
      }
    });
    AppMethodBeat.o(12710);
  }


  @MainThread
  @Override
  public void setValue(@Nullable T t) {
    AppMethodBeat.i(12715);
    mPending.set(true);
    super.setValue(t);
    AppMethodBeat.o(12715);
  }

}
