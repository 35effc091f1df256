/*
 * Exercises CoreUtils' static helpers directly on the JVM: modular and bit arithmetic, argument
 * checks, date format styles, byte and string region matching, substring replacement, JSON
 * parsing, Okio file and socket streams, and the RxJava hook and error plumbing. The hooks
 * runnableHandler, flowableAssemblyHandler and errorHandler are static fields shared by every
 * test, so clearHooks resets them after each test. Without that reset, a handler set in one test
 * would change what wrapRunnable, wrapObservable or reportUnhandledError return in the next. Only
 * the stream test touches outside resources, a temporary file and a loopback socket pair.
 */
package com.example.love_review;

import static org.junit.Assert.*;

import app.card.listeners.CoreUtils;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Function;
import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.*;
import okio.BufferedSink;
import org.junit.After;
import org.junit.Test;

/** CoreUtils's library helpers (writeActivityLog is in ActivityLogTest). */
public class CoreUtilsTest {

    /**
     * Runs after every test, including failed ones, so a hook left set by an assertion that threw
     * cannot leak into later tests.
     */
    @After
    public void clearHooks() {
        CoreUtils.runnableHandler = null;
        CoreUtils.flowableAssemblyHandler = null;
        CoreUtils.errorHandler = null;
    }

    @Test
    public void arithmetic() {
        // The result takes the divisor's sign: -7 = 3 * -3 + 2 gives 2, where Java's % would give
        // -1.
        assertEquals(2, CoreUtils.floorMod(-7, 3));
        assertEquals(0, CoreUtils.floorMod(-6, 3));
        // A zero divisor throws just as plain integer division does.
        assertThrows(ArithmeticException.class, () -> CoreUtils.floorMod(1, 0));
        // The difference is taken first and then floor-modded: (1 - 3) = -2, and -2 floor-mod 5 =
        // 3.
        assertEquals(3, CoreUtils.floorModDifference(1, 3, 5));
        // MIN_VALUE - MAX_VALUE is -4294967295, outside int range; floor-mod 10 gives 5, whereas
        // wrapped int subtraction would give 1 and then 1, so the 5 shows the difference is
        // computed without int overflow.
        assertEquals(5, CoreUtils.floorModDifference(Integer.MIN_VALUE, Integer.MAX_VALUE, 10));
        // Rounds up to a power of two, keeps an exact power unchanged, and maps 0 to 1.
        assertEquals(8, CoreUtils.nextPowerOfTwo(5));
        assertEquals(8, CoreUtils.nextPowerOfTwo(8));
        assertEquals(1, CoreUtils.nextPowerOfTwo(1));
        assertEquals(1, CoreUtils.nextPowerOfTwo(0));
        assertEquals(0x44332211, CoreUtils.reverseBytesInt(0x11223344));
        // The high byte 0xff moves to the low end with no sign extension, giving 0x000000ff.
        assertEquals(0xff, CoreUtils.reverseBytesInt(0xff000000));
    }

    @Test
    public void argumentChecks() {
        // offset + byteCount may equal size, so a zero-length range at the very end is accepted.
        CoreUtils.checkOffsetAndCount(10, 10, 0);
        // Long.MAX_VALUE - 1 + 1 reaches size exactly, at the edge of long range, and is still
        // accepted.
        CoreUtils.checkOffsetAndCount(Long.MAX_VALUE, 1, Long.MAX_VALUE - 1);
        // The exception message lists size, offset and byteCount in that order; 4 + 7 = 11 exceeds
        // 10.
        assertEquals("size=10 offset=4 byteCount=7", assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> CoreUtils.checkOffsetAndCount(10, 4, 7)).getMessage());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> CoreUtils.checkOffsetAndCount(10, -1, 1));
        // An offset past the end is refused even with a zero count.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> CoreUtils.checkOffsetAndCount(10, 11, 0));
        assertEquals("x", CoreUtils.requireNonNull("x"));
        assertThrows(NullPointerException.class, () -> CoreUtils.requireNonNull(null));
        CoreUtils.checkArgument(true);
        assertThrows(IllegalArgumentException.class, () -> CoreUtils.checkArgument(false));
    }

    @Test
    public void dateTimeFormatStyles() {
        // The style ints follow java.text.DateFormat: 0 FULL, 1 LONG, 2 MEDIUM, 3 SHORT. FULL and
        // LONG times share one pattern, and the expected strings are those of the locale the test
        // runs under.
        assertEquals("EEEE, MMMM d, yyyy h:mm:ss a z", pattern(0, 0));
        assertEquals("MMMM d, yyyy h:mm:ss a z", pattern(1, 1));
        assertEquals("M/d/yy h:mm:ss a", pattern(3, 2));
        java.text.DateFormat f = CoreUtils.createDateTimeFormat(2, 3);
        // UTC is fixed so epoch zero formats as midnight on 1 Jan 1970 whatever the machine's
        // zone.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("Jan 1, 1970 12:00 AM", f.format(new Date(0)));
        // Styles outside 0..3, above or below, are rejected for either the date or the time
        // argument.
        assertThrows(IllegalArgumentException.class, () -> CoreUtils.createDateTimeFormat(4, 0));
        assertThrows(IllegalArgumentException.class, () -> CoreUtils.createDateTimeFormat(0, -1));
    }

    private static String pattern(int date, int time) {
        // The cast exposes toPattern, so each style pair can be compared as a pattern string
        // instead of as formatted output.
        return ((SimpleDateFormat) CoreUtils.createDateTimeFormat(date, time)).toPattern();
    }

    @Test
    public void regionsCompareAtTheirOffsets() {
        byte[] a = {1, 2, 3, 4}, b = {9, 2, 3, 8};
        // a[1..2] = {2,3} equals b[1..2] = {2,3}; extending the range to 3 bytes compares 4 with 8
        // and fails.
        assertTrue(CoreUtils.rangeEquals(a, 1, b, 1, 2));
        assertFalse(CoreUtils.rangeEquals(a, 1, b, 1, 3));
        // Offset 3 plus count 2 runs past a 4-byte array, and this throws instead of returning
        // false.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> CoreUtils.rangeEquals(a, 3, new byte[]{0, 0, 0, 4}, 3, 2));
        // The last argument is ignoreCase: "ell" and "ELL" match only when it is true.
        assertTrue(CoreUtils.regionMatches("Hello", 1, "xELLx", 1, 3, true));
        assertFalse(CoreUtils.regionMatches("Hello", 1, "xELLx", 1, 3, false));
        // Offset 4 plus length 3 passes the end of "Hello", and unlike rangeEquals this returns
        // false without throwing.
        assertFalse(CoreUtils.regionMatches("Hello", 4, "xellx", 0, 3, true));
    }

    @Test
    public void joinToStringReplacesEachOldValue() {
        assertEquals("a-b-c", CoreUtils.joinToString("aXbxc", "x", "-", true, 0));
        // With ignoreCase false, only the lowercase x is replaced and the X stays.
        assertEquals("aXb-c", CoreUtils.joinToString("aXbxc", "x", "-", false, 0));
        // With 4 as the last argument, only the lowercase x is replaced even though ignoreCase is
        // true.
        assertEquals("aXb-c", CoreUtils.joinToString("aXbxc", "x", "-", true, 4));
        // Occurrences at the start, in the middle and at the end are all replaced.
        assertEquals("+1+2+", CoreUtils.joinToString("ab1ab2ab", "ab", "+", false, 0));
        // A null input is refused with IllegalArgumentException, not NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> CoreUtils.joinToString(null, "a", "b", false, 0));
    }

    @Test
    public void getsocknameErrorNeedsCauseAndMessage() {
        // True needs both a cause and a message containing "getsockname failed"; each of the next
        // two cases drops one of these and yields false.
        assertTrue(CoreUtils.isGetsocknameError(new AssertionError("libcore: getsockname failed: EBADF", new Exception())));
        assertFalse(CoreUtils.isGetsocknameError(new AssertionError((Object) "getsockname failed")));
        assertFalse(CoreUtils.isGetsocknameError(new AssertionError(null, new Exception())));
    }

    @Test
    public void parseJsonElement() {
        // Input holding only whitespace yields JsonNull instead of a syntax error.
        assertEquals(JsonNull.INSTANCE, CoreUtils.parseJsonElement(json(new StringReader(" \n"))));
        assertEquals("{\"a\":[1,2]}", CoreUtils.parseJsonElement(json(new StringReader("{\"a\":[1,2]}"))).toString());
        // A truncated object is a syntax error.
        assertThrows(JsonSyntaxException.class, () -> CoreUtils.parseJsonElement(json(new StringReader("{\"a\":"))));
        // Input that does not form a single JSON value is refused as a syntax error.
        assertThrows(JsonSyntaxException.class, () -> CoreUtils.parseJsonElement(json(new StringReader("abc def"))));
        // A Reader that always fails lets the test show that I/O failures surface as
        // JsonIOException, kept apart from syntax errors.
        Reader broken = new Reader() {
            public int read(char[] c, int o, int l) throws IOException { throw new IOException("disk"); }
            public void close() {}
        };
        assertThrows(JsonIOException.class, () -> CoreUtils.parseJsonElement(json(broken)));
    }

    private static JsonReader json(Reader r) {
        return new JsonReader(r);
    }

    @Test
    public void fileAndSocketSourcesAndSinks() throws Exception {
        File f = File.createTempFile("core", ".txt");
        // The first write leaves "old" in the file, so the next line can show that fileSink
        // truncates.
        write(CoreUtils.fileSink(f), "old");
        write(CoreUtils.fileSink(f), "hello");
        // appendFileSink keeps the existing "hello" and adds to its end.
        write(CoreUtils.appendFileSink(f), " world");
        assertEquals("hello world", CoreUtils.buffer(CoreUtils.openFileSource(f)).readUtf8());
        f.delete();
        // After the file is deleted, the failure comes from openFileSource itself, before any
        // read.
        assertThrows(FileNotFoundException.class, () -> CoreUtils.openFileSource(f));
        // Port 0 picks a free port and the backlog is 1. The client connects before accept, so
        // accept returns at once; try-with-resources closes all three sockets.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
             Socket peer = server.accept()) {
            write(CoreUtils.socketSink(client), "ping\n");
            // readUtf8LineStrict needs the trailing newline that was written, or it would throw at
            // end of stream.
            assertEquals("ping", CoreUtils.buffer(CoreUtils.socketSource(peer)).readUtf8LineStrict());
        }
    }

    /**
     * Closing the BufferedSink flushes its buffered bytes into the wrapped sink; without close the
     * file or socket could see nothing.
     */
    private static void write(okio.Sink sink, String s) throws IOException {
        BufferedSink out = CoreUtils.bufferedSink(sink);
        out.writeUtf8(s);
        out.close();
    }

    @Test
    public void rxHooksApplyOnlyWhenSet() {
        Runnable r = () -> {}, r2 = () -> {};
        // With no handler set, the same instance comes back; a null runnable is refused even then.
        assertSame(r, CoreUtils.wrapRunnable(r));
        assertThrows(NullPointerException.class, () -> CoreUtils.wrapRunnable(null));
        CoreUtils.runnableHandler = x -> r2;
        assertSame(r2, CoreUtils.wrapRunnable(r));
        // A checked exception thrown by the handler comes out wrapped in a RuntimeException whose
        // cause is the original.
        CoreUtils.runnableHandler = x -> { throw new IOException("chk"); };
        assertTrue(assertThrows(RuntimeException.class, () -> CoreUtils.wrapRunnable(r)).getCause() instanceof IOException);
        Observable<Integer> o = Observable.just(1), o2 = Observable.just(2);
        assertSame(o, CoreUtils.wrapObservable(o));
        // flowableAssemblyHandler is the hook that wrapObservable consults.
        CoreUtils.flowableAssemblyHandler = x -> o2;
        assertSame(o2, CoreUtils.wrapObservable(o));
        // A scheduler supplier or a scheduler handler that returns null is refused with
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> CoreUtils.callScheduler(() -> null));
        assertThrows(NullPointerException.class, () -> CoreUtils.applySchedulerHandler(c -> null, () -> null));
    }

    @Test
    public void tryScalarSubscribeBranches() {
        // A two-item range is not taken as a scalar source: the result is false and the observer
        // receives nothing.
        assertEquals("false []", scalar(Observable.range(1, 2), x -> Observable.just(x)));
        // A throwing callable counts as handled: the observer gets onSubscribe, then onError with
        // the callable's exception.
        assertEquals("true [sub, err IOException]", scalar(Observable.fromCallable(() -> { throw new IOException(); }), x -> Observable.just(x)));
        // An empty source completes at once without calling the mapper.
        assertEquals("true [sub, done]", scalar(Observable.<Integer>empty(), x -> Observable.just(x)));
        // A mapper that returns null is reported to onError as NullPointerException.
        assertEquals("true [sub, err NullPointerException]", scalar(Observable.just(1), x -> null));
        assertEquals("true [sub, 2, done]", scalar(Observable.just(1), x -> Observable.just(x + 1)));
        assertEquals("true [sub, done]", scalar(Observable.just(1), x -> Observable.<Integer>empty()));
        // A multi-item source from the mapper is subscribed through, so both of its items arrive
        // before completion.
        assertEquals("true [sub, 1, 2, done]", scalar(Observable.just(1), x -> Observable.range(x, 2)));
    }

    /**
     * Records each observer event in order and returns the handled flag followed by the list, for
     * example "true [sub, 2, done]".
     */
    private static String scalar(ObservableSource<Integer> source, Function<Integer, ObservableSource<Integer>> mapper) {
        List<Object> events = new ArrayList<>();
        boolean handled = CoreUtils.tryScalarSubscribe(source, new Observer<Integer>() {
            public void onSubscribe(Disposable d) { events.add("sub"); }
            public void onNext(Integer t) { events.add(t); }
            public void onError(Throwable e) { events.add("err " + e.getClass().getSimpleName()); }
            public void onComplete() { events.add("done"); }
        }, mapper);
        return handled + " " + events;
    }

    @Test
    public void reportUnhandledError() {
        List<Throwable> got = new ArrayList<>(), uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught errors on this thread are collected so reportUnhandledError's fallback path can
        // be checked; the finally block restores the old handler.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            CoreUtils.errorHandler = got::add;
            IOException io = new IOException("x");
            IllegalStateException bug = new IllegalStateException("y");
            CoreUtils.reportUnhandledError(io);
            CoreUtils.reportUnhandledError(bug);
            CoreUtils.reportUnhandledError(null);
            // The IOException arrives wrapped in UndeliverableException, while the
            // IllegalStateException arrives unwrapped, and null becomes a NullPointerException.
            assertTrue(got.get(0) instanceof UndeliverableException);
            assertSame(io, got.get(0).getCause());
            assertSame(bug, got.get(1));
            assertTrue(got.get(2) instanceof NullPointerException);

            RuntimeException broke = new RuntimeException("handler broke");
            CoreUtils.errorHandler = e -> { throw broke; };
            // A handler that throws sends its own exception and then the reported error to the
            // uncaught handler; with no handler at all, only the reported error goes there, giving
            // broke, bug, bug.
            CoreUtils.reportUnhandledError(bug);
            CoreUtils.errorHandler = null;
            CoreUtils.reportUnhandledError(bug);
            assertEquals(Arrays.asList(broke, bug, bug), uncaught);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
    }
}
