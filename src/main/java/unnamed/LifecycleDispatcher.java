/*
 * Serves as a lifecycle observer whose a(owner, event) does one of several jobs picked by kind,
 * with target and delegate holding that job's objects. Kind 0 forwards events to a wrapped
 * observer and, on resume, also posts a delayed task. Kind 1 acts for a pager holder, kind 2
 * cancels a scheduled task on destroy and kind 3 notifies settings on start. Other kinds,
 * including the 4 set by the one-argument constructor, run the handlers registered for the event
 * and then those for ON_ANY.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements ac1 {
    public final byte kind;
    public final Object target;
    public final Object delegate;

    public LifecycleDispatcher(CategoryPageAdapter holder, jr0 target) {
        this.kind = (byte) 1;
        this.delegate = holder;
        this.target = target;
    }

    @Override
    public final void a(ec1 act, ub1 event) {
        byte b = this.kind;
        Object obj = this.target;
        Object obj2 = this.delegate;
        switch (b) {
            case 0:
                ResumeObserver resumeObserver = (ResumeObserver) obj;
                switch (event) {
                    case ON_RESUME:
                        Handler handler;
                        // On API 28 and newer the handler comes from kx.a with the main looper,
                        // otherwise it is a plain main-looper Handler; the DelayedTask is posted
                        // 500 ms out.
                        if (Build.VERSION.SDK_INT >= 28) {
                            handler = kx.a(Looper.getMainLooper());
                        } else {
                            handler = new Handler(Looper.getMainLooper());
                        }
                        handler.postDelayed(new DelayedTask((byte) 0), 500);
                        resumeObserver.lifecycle.f(resumeObserver);
                        // falls through: the wrapped observer also receives ON_RESUME
                    case ON_CREATE:
                    case ON_START:
                    case ON_PAUSE:
                    case ON_STOP:
                    case ON_DESTROY:
                        ac1 observer = (ac1) obj2;
                        if (observer != null) {
                            observer.a(act, event);
                        }
                        break;
                    // ON_ANY is only logged as an error and is not forwarded to the wrapped
                    // observer.
                    case ON_ANY:
                        Logger2.error("ON_ANY must not been send by anybody");
                        break;
                    default:
                        Check.unreachable();
                        break;
                }
                return;
            case 1:
                jr0 pgHolder = (jr0) obj;
                CategoryPageAdapter adapter = (CategoryPageAdapter) obj2;
                // Does nothing while adapter.fragmentManager.S() is true. Otherwise it calls
                // f(this) on the owner's e() and passes the holder to adapter.r only when the
                // holder's FrameLayout is attached to a window.
                if (!adapter.fragmentManager.S()) {
                    act.e().f(this);
                    View loLayout = (FrameLayout) pgHolder.a;

                    WeakHashMap ht = sw2.a;
                    if (loLayout.isAttachedToWindow()) {
                        adapter.r(pgHolder);
                    }
                }
                return;
            case 2:
                if (event == ub1.ON_DESTROY) {
                    ((Handler) obj).removeCallbacks((ScheduledTask) obj2);
                    act.e().f(this);
                }
                return;
            case 3:
                if (event == ub1.ON_START) {
                    ((gc1) obj).f(this);
                    ((AppCompatSettings) obj2).onStarted();
                }
                return;
            default:
                HashMap viewMap = ((rt) obj2).a;

                List empty = (List) viewMap.get(event);

                rt.a(empty, act, event, obj);

                List observersx = (List) viewMap.get(ub1.ON_ANY);
                rt.a(observersx, act, event, obj);
                return;
        }
    }

    public LifecycleDispatcher(Object obj) {
        this.kind = (byte) 4;
        this.target = obj;
        tt ttVar = tt.c;
        Class cls = obj.getClass();
        // The per-class entry is read from the map in tt.c and is built by tt.c.a only on a miss.
        Object obj2 = (rt) ttVar.a.get(cls);
        if (obj2 == null) {
            obj2 = ttVar.a(cls, null);
        }
        this.delegate = obj2;
    }

    public LifecycleDispatcher(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.target = obj;
        this.delegate = obj2;
    }
}
