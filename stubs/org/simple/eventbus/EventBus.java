// Small replacement for the org.simple androideventbus library (not served by any registry).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * register keeps each @Subscriber method (private ones too, of the class and its superclasses)
 * under its tag and parameter type. post hands the event to every kept method of that tag whose
 * parameter type takes it: MAIN methods on the main looper, ASYNC ones on a new thread.
 */
public class EventBus {
    private static final EventBus sDefault = new EventBus();

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public void register(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    mSubscriptions.add(new Subscription(subscriber, m, a.tag(), a.mode()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.subscriber == subscriber) {
                mSubscriptions.remove(s);
            }
        }
    }

    public void post(Object event, String tag) {
        for (final Subscription s : mSubscriptions) {
            if (!s.tag.equals(tag) || !s.type.isInstance(event)) {
                continue;
            }
            Runnable r = () -> {
                if (mSubscriptions.contains(s)) {
                    s.invoke(event);
                }
            };
            if (s.mode == ThreadMode.ASYNC) {
                new Thread(r).start();
            } else {
                new Handler(Looper.getMainLooper()).post(r);
            }
        }
    }

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;
        final Class<?> type;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
            Class<?> t = method.getParameterTypes()[0];
            // A primitive parameter takes its boxed event.
            if (t == int.class) {
                t = Integer.class;
            } else if (t == boolean.class) {
                t = Boolean.class;
            }
            this.type = t;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
