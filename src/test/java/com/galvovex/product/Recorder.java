/*
 * Builds dynamic proxies of view interfaces that record each call into one shared list: the method
 * name, then the arguments. It also offers polling helpers that run the Robolectric main looper
 * between checks, so that posted callbacks can reach the proxy. Calls from several proxies of one
 * Recorder go into the same list, in the order they are made.
 */
package com.galvovex.product;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A view interface whose calls are recorded (name and arguments), for the presenter tests. */
public class Recorder {

    /**
     * Each entry holds the method name at index 0 and the call's arguments after it. A call with
     * no arguments gives a one-element array.
     */
    public final List<Object[]> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // equals, hashCode and toString are answered by the Recorder itself and are not
            // recorded.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = method.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            calls.add(call);
            // Methods returning boolean answer false; all others answer null.
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    /** The first call of name, waiting (running the main looper) until it comes. */
    public Object[] await(String name) throws InterruptedException {
        // Tries up to 200 times, 25 ms apart (about 5 s of real time plus looper work). Each pass
        // scans from the oldest call, so the earliest match wins.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] call : calls) {
                if (call[0].equals(name)) {
                    return call;
                }
            }
            Thread.sleep(25);
        }
        // assertTrue with false always throws, listing the recorded names, so the null return
        // below is never reached.
        assertTrue("no call of " + name + " in " + names(), false);
        return null;
    }

    /** The latest call of name so far, or null. */
    public Object[] last(String name) {
        Object[] found = null;
        for (Object[] call : calls) {
            // Each later match replaces the earlier one, so the loop ends holding the last.
            found = call[0].equals(name) ? call : found;
        }
        return found;
    }

    /** Runs the main looper until check holds. */
    public static void until(java.util.concurrent.Callable<Boolean> check) throws Exception {
        // The check runs before each sleep, so a check that already holds returns without waiting.
        // The final assert fails if the check is still false after 200 rounds.
        for (int i = 0; i < 200 && !check.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.call());
    }

    public List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object[] call : calls) {
            names.add((String) call[0]);
        }
        return names;
    }
}
