package app.card.listeners;

import android.os.Environment;

import c.a.g_2;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.Socket;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers. Each handler field read below is copied into a local once, so one call uses a
 * single value even if another thread replaces the field. A null field means no hook is applied.
 */
public class CoreUtils {

    public static volatile c.a.d.f<Callable<c.a.j>, c.a.j> initSchedulerHandler;
    public static volatile c.a.d.f<c.a.j, c.a.j> schedulerHandler;
    public static volatile c.a.d.c_2<? super Throwable> errorHandler;
    public static volatile c.a.d.f<? super Runnable, ? extends Runnable> runnableHandler;
    public static volatile c.a.d.f<? super Callable<c.a.j>, ? extends c.a.j> computationSchedulerHandler;
    public static volatile c.a.d.f<? super Callable<c.a.j>, ? extends c.a.j> ioSchedulerHandler;
    public static volatile c.a.d.f<? super Callable<c.a.j>, ? extends c.a.j> singleSchedulerHandler;
    public static volatile c.a.d.f<? super Callable<c.a.j>, ? extends c.a.j> newThreadSchedulerHandler;
    public static volatile c.a.d.f<? super c.a.j, ? extends c.a.j> observableAssemblyHandler;
    public static volatile c.a.d.f<? super c.a.j, ? extends c.a.j> schedulerOverrideHandler;
    public static volatile c.a.d.f<? super c.a.d_2, ? extends c.a.d_2> flowableAssemblyHandler;
    /**
     * Appends one entry to a file named after today's date, in aaa_local under external storage.
     * The directory is not created here. If it is absent, both creating and opening the file fail
     * with an IOException that is only printed, and nothing is written.
     */
    public static void writeActivityLog(String act_inf,String function_inf){

        boolean write_mode=true;

        if(write_mode){
            Date date = new Date();

            // SimpleDateFormat is not thread-safe, so a new instance is built per call instead of
            // being shared.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = sdf.format(date);
            File MkdirFile = new File(Environment.getExternalStorageDirectory().getPath()+"/aaa_local/"+currentDate+".txt");
            if(!MkdirFile.exists()) {
                try {
                    MkdirFile.createNewFile();
                }catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            File AddFile = new File(Environment.getExternalStorageDirectory().getPath()+"/aaa_local/"+currentDate+".txt");
            try {
                // Append mode keeps earlier entries from the same day instead of overwriting them.
                FileWriter writer = new FileWriter(AddFile, true);
                //2.用FileWriter开启刘，写入内容
                Date date1 = new Date();


                // hh is the 12-hour hour (01 to 12), and this pattern has no AM/PM field.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                String currentDate1 = sdf1.format(date1);
                // An entry is the time, the activity name and the function name, then two blank
                // lines. Every line ends in CRLF.
                writer.write("时间: "+currentDate1);
                writer.write("\r\n");
                writer.write("活动名:"+act_inf);
                writer.write("\r\n");
                writer.write("函数名:"+function_inf);
                writer.write("\r\n");
                writer.write("\r\n");
                writer.write("\r\n");
                //3.关闭流
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Result lies in [0, m) for m > 0, unlike %, which keeps the sign of value. Example: -7 % 3 =
     * -1, then -1 + 3 = 2. m == 0 throws ArithmeticException.
     */
    public static final int floorMod(int value, int m) {
        int r = value % m;
        return r < 0 ? r + m : r;
    }
    @NotNull
    public static final e.B openFileSource(@NotNull File file) {
        try {
            if (file == null) {
                d.b.b.c_2.a("$receiver");
            }

            return (e.B)(new e.r((InputStream)(new FileInputStream(file)), new e.D()));
        } catch (Throwable ex) {
            rethrow(ex);
            // Never reached, because rethrow always throws. The same holds for the other returns
            // after rethrow.
            return null;
        }
    }
    /**
     * System.arraycopy copies overlapping ranges in one array as if through a temporary buffer.
     * Out-of-range positions or a negative count throw IndexOutOfBoundsException.
     */
    public static final void copyBytes( @NotNull byte[] src, int srcStart, @NotNull byte[] dest, int destStart, int numBytes) {
        if (src == null) {
            d.b.b.c_2.a("src");
        }

        if (dest == null) {
            d.b.b.c_2.a("dest");
        }

        System.arraycopy(src, srcStart, dest, destStart, numBytes);
    }

    /**
     * Smallest power of two >= v, for 1 <= v <= 2^30. Example: v = 5 gives v-1 = 4, 29 leading
     * zeros, 1 << 3 = 8. Both v = 1 and v = 0 give 1, since a shift of 32 is masked to 0. Above
     * 2^30 the shift reaches 31 and the result is negative.
     */
    public static int nextPowerOfTwo(int v) {
        return 1 << 32 - Integer.numberOfLeadingZeros(v - 1);
    }
    /**
     * Rethrows errors the VM cannot recover from, so callers that catch Throwable do not swallow
     * them. Anything else returns normally for the caller to handle.
     */
    public static void rethrowIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError)t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath)t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError)t;
        }
    }
    @NotNull
    public static final e.B socketSource(@NotNull Socket socket) {
        try {
            if (socket == null) {
                d.b.b.c_2.a("$receiver");
            }

            e.b_2 timeout = (e.b_2)(new e.A(socket));
            InputStream inputStream = socket.getInputStream();
            d.b.b.c_2.a(inputStream, "getInputStream()");
            return timeout.source((e.B)(new e.r(inputStream, timeout)));
        } catch (Throwable ex) {
            rethrow(ex);
            return null;
        }
    }
    @NotNull
    public static final e.z fileSink(@NotNull File file) {
        try {
            if (file == null) {
                d.b.b.c_2.a("$receiver");
            }

            return outputStreamSink((OutputStream)(new FileOutputStream(file, false)));
        } catch (Throwable ex) {
            rethrow(ex);
            return null;
        }
    }

    /**
     * Any Throwable from apply, checked ones included, is passed to c.a.e.h.d_2.a, and the value
     * returned from that call is thrown.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> R callFunction(c.a.d.f<T, R> function, T value) {
        try {
            return function.apply(value);
        } catch (Throwable e) {
            throw c.a.e.h.d_2.a(e);
        }
    }

    /**
     * (a - b) mod m in [0, m). Reducing each operand first keeps the subtraction inside (-m, m),
     * so it cannot overflow. Example: a = 1, b = 3, m = 5 gives -2, then 3.
     */
    public static final int floorModDifference(
            int a, int b, int m
    )   {
        return floorMod(floorMod(a, m) - floorMod(b, m), m);
    }
    public static final void checkOffsetAndCount(long arrayLength, long offset, long byteCount) {
        // OR-ing keeps any sign bit, so one test catches either value being negative. Comparing
        // the remaining length, not offset + byteCount, avoids overflow. Example: size 10, offset
        // 4, count 7 fails because 6 < 7.
        if ((offset | byteCount) < (long)0 || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + arrayLength + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Returns the argument so the check can be used inline. A null throws an NPE with no message.
     */
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
    /**
     * Styles 0 to 3 follow DateFormat FULL, LONG, MEDIUM and SHORT. Time styles 0 and 1 share one
     * pattern. The locale is fixed to US, so names and AM/PM are always English. Example: styles
     * (2, 3) give "MMM d, yyyy h:mm a". Other values throw IllegalArgumentException.
     */
    public static DateFormat createDateTimeFormat(int dateStyle, int timeStyle) {
        String pattern = "";
        switch (dateStyle) {
            case 0:
                pattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                pattern = "MMMM d, yyyy";
                break;
            case 2:
                pattern = "MMM d, yyyy";
                break;
            case 3:
                pattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }

        pattern += " ";
        switch (timeStyle) {
            case 0:
            case 1:
                pattern += "h:mm:ss a z";
                break;
            case 2:
                pattern += "h:mm:ss a";
                break;
            case 3:
                pattern += "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }
        return new SimpleDateFormat(pattern, Locale.US);
    }
    @NotNull
    public static final e.i buffer(@NotNull e.B source) {
        if (source == null) {
            d.b.b.c_2.a("$receiver");
        }

        return (e.i)(new e.v(source));
    }
    /**
     * Throws IllegalArgumentException with no message when the expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * EOF before anything is read returns b.c.a.y.a. EOF after reading started, a b.c.a.d.e_2 or a
     * NumberFormatException becomes b.c.a.F, and any other IOException becomes b.c.a.x.
     * EOFException must be caught before its superclass IOException, or Java rejects the later
     * clause as unreachable.
     */
    public static b.c.a.w parseJsonElement(b.c.a.d.b_2 reader) {
        b.c.a.w element;

        emptyDocument: {
            // Stays true only while nothing has been read, so an EOF then means an empty document.
            boolean lenient = true;

            try {
                reader.A();
                lenient = false;
                element = b.c.a.b.a.Q.X.a(reader);
                return element;
            } catch (EOFException ex) {
                if (lenient) {
                    element = (b.c.a.w) b.c.a.y.a;
                    break emptyDocument;
                }

                throw new b.c.a.F((Throwable)ex);
            } catch (b.c.a.d.e_2 ex) {
                throw new b.c.a.F((Throwable)ex);
            } catch (IOException ex) {
                throw new b.c.a.x((Throwable)ex);
            } catch (NumberFormatException ex) {
                throw new b.c.a.F((Throwable)ex);
            }

        }
        return element;
    }
    @NotNull
    public static final e.h bufferedSink(@NotNull e.z sink) {
        if (sink == null) {
            d.b.b.c_2.a("$receiver");
        }

        return (e.h)(new e.t(sink));
    }
    @NotNull
    public static final e.z outputStreamSink(@NotNull OutputStream stream) {
        if (stream == null) {
            d.b.b.c_2.a("$receiver");
        }

        return (e.z)(new e.s(stream, new e.D()));
    }
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarSubscribe(g_2<T> source, c.a.i<? super R> observer, c.a.d.f<? super T, ? extends g_2<? extends R>> mapper) {
        if (source instanceof Callable) {

            R v;
            try {
                Callable<T> call = (Callable<T>) source;

                v = (R) call.call();
            } catch (Throwable ex) {
                // Fatal errors escape. Anything else goes to the observer and counts as handled.
                rethrowIfFatal(ex);

                c.a.e.a.d_2.error(ex, observer);
                return true;
            }

            if (v == null) {
                c.a.e.a.d_2.complete(observer);
                return true;
            }

            g_2<? extends R> r;

            try {
                R nonnullV = v;

                r = (g_2<? extends R>) mapper.apply((T)nonnullV);

                c.a.e.b.b_2.a(r, "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                rethrowIfFatal(ex);

                c.a.e.a.d_2.error(ex, observer);
                return true;
            }

            // A Callable result is read directly and sent through qd instead of subscribing to r.
            // A null result completes the observer.
            if (r instanceof Callable) {
                R u;

                try {
                    Callable<R> call = (Callable<R>)r;

                    u = call.call();
                } catch (Throwable ex) {
                    rethrowIfFatal(ex);

                    c.a.e.a.d_2.error(ex, observer);
                    return true;
                }

                if (u != null) {
                    R nonnullU = u;

                    c.a.e.e.a.q<R> qd = new c.a.e.e.a.q<>(observer, nonnullU);
                    // The observer receives qd through onSubscribe before qd.run() is called.
                    observer.onSubscribe(qd);
                    qd.run();
                } else {
                    c.a.e.a.d_2.complete(observer);
                }

            } else {
                ((c.a.d_2) r).a(observer);
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the log file name in writeActivityLog, using the default locale.
     */
    public static String currentDateString() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @NotNull
    public static String joinToString(
            String text,
            String oldValue,
            String newValue,
            boolean ignoreCase,
            int mask
    ) {
        try {
            int count = 0;
            // Bit value 4 in mask forces a case-sensitive match, overriding the ignoreCase
            // argument.
            if ( (mask & 4) != 0) {
                ignoreCase = false;
            }

            if (text == null) {
                d.b.b.c_2.a("$receiver");
            }

            if (oldValue == null) {
                d.b.b.c_2.a("oldValue");
            }

            if (newValue == null) {
                d.b.b.c_2.a("newValue");
            }

            List delimiters = Arrays.asList(new String[]{oldValue});
            d.b.b.c_2.a(delimiters, "ArraysUtilJVM.asList(this)");
            d.f.c_2 ranges = new d.f.c_2(text, 0, 0, (d.b.a.b_2) new d.f.h(delimiters, ignoreCase));
            d.f.i substring = new d.f.i(text);
            d.e.c_2 parts = new d.e.c_2<>(ranges, substring);
            StringBuilder builder = new StringBuilder();
            builder.append((CharSequence) "");
            Iterator iterator = parts.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                ++count;
                if (count > 1) {
                    builder.append((CharSequence)newValue);
                }

                if (element == null ? true : element instanceof CharSequence) {
                    builder.append((CharSequence)element);
                } else if (element instanceof Character) {
                    builder.append(((Character)element).charValue());
                } else {
                    builder.append((CharSequence)String.valueOf(element));
                }
            }

            builder.append((CharSequence)"");
            String result = builder.toString();
            d.b.b.c_2.a(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return result;
        } catch (Throwable ex) {
            // rethrow always throws; the throw keyword only tells the compiler the method ends
            // here.
            throw rethrow(ex);
        }
    }
    /**
     * A Writer is returned as is. Any other Appendable is wrapped in a new b.c.a.b.A.
     */
    public static Writer asWriter(Appendable appendable) {
        return appendable instanceof Writer ? (Writer)appendable : (Writer)(new b.c.a.b.A(appendable));
    }
    /**
     * There is no bounds check before the loop, so reading past either array throws
     * ArrayIndexOutOfBoundsException. A byteCount <= 0 returns true.
     */
    public static final boolean rangeEquals(@NotNull byte[] bytes, int offset, @NotNull byte[] other, int otherOffset, int byteCount) {
        if (bytes == null) {
            d.b.b.c_2.a("a");
        }

        if (other == null) {
            d.b.b.c_2.a("b");
        }

        for (int i = 0; i < byteCount; i++) {
            if (bytes[i + offset] != other[i + otherOffset]) {
                return false;
            }
        }

        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T, R> R applyFunction(c.a.d.f<T, R> function, T value) {
        try {
            return function.apply(value);
        } catch (Throwable ex) {
            throw c.a.e.h.d_2.a(ex);
        }
    }
    public static <T, U> c.a.d_2<U> observeMapped(
            T source,
            c.a.d.f<? super T, ? extends g_2<? extends U>> mapper
    ) {
        // Passed through wrapObservable so the flowableAssemblyHandler hook applies to the result.
        return wrapObservable(new c.a.e.e.a.r(source, mapper));
    }
    @NotNull
    public static final e.z socketSink(@NotNull Socket socket) {
        try {
            if (socket == null) {
                d.b.b.c_2.a("$receiver");
            }

            e.b_2 timeout = (e.b_2)(new e.A(socket));
            OutputStream outputStream = socket.getOutputStream();
            d.b.b.c_2.a(outputStream, "getOutputStream()");
            return timeout.sink((e.z)(new e.s(outputStream, timeout)));
        } catch (Throwable ex) {
            rethrow(ex);
            return null;
        }
    }
    @NotNull
    public static final e.z appendFileSink(@NotNull File file) {
        try {
            if (file == null) {
                d.b.b.c_2.a("$receiver");
            }

            return (e.z)(new e.s((OutputStream)(new FileOutputStream(file, true)), new e.D()));
        } catch (Throwable ex) {
            rethrow(ex);
            return null;
        }
    }
    /**
     * True only when the error has a cause and its message contains "getsockname failed" at any
     * index.
     */
    public static final boolean isGetsocknameError(@NotNull AssertionError error) {
        if (error == null) {
            d.b.b.c_2.a("$receiver");
        }

        boolean result;
        if (error.getCause() != null) {
            String message = error.getMessage();
            if (message != null && d.f.j.a(message, "getsockname failed", 0, false, 2) >= 0) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    /**
     * A null argument becomes an NPE with a message. Types outside the listed set are wrapped in
     * c.a.c.e_2 before reporting.
     */
    public static void reportUnhandledError(Throwable e) {
        c.a.d.c_2<? super Throwable> f = errorHandler;

        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            if (!(e instanceof c.a.c.c_2) && !(e instanceof c.a.c.b_2)
                    && !(e instanceof IllegalStateException) && !(e instanceof NullPointerException)
                    && !(e instanceof IllegalArgumentException) && !(e instanceof c.a.c.a_2)) {
                e = new c.a.c.e_2(e);
            }
        }
        if (f != null) {
            try {
                f.accept(e);
                // Returns only when the handler succeeds. If the handler throws, that throwable is
                // reported, and e is then reported below as well.
                return;
            } catch (Throwable ex) {
                ex.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, ex);
            }
        }

        e.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);

    }


    public static final boolean regionMatches(
            @NotNull String text,
            int thisOffset,
            @NotNull String other,
            int otherOffset,
            int length,
            boolean ignoreCase) {
        if (text == null) {
            d.b.b.c_2.a("$receiver");
        }

        if (other == null) {
            d.b.b.c_2.a("other");
        }

        // String.regionMatches returns false for out-of-range offsets instead of throwing.
        return !ignoreCase ? text.regionMatches(thisOffset, other, otherOffset, length) : text.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    /**
     * With no runnableHandler set, run is returned unchanged.
     */
    public static Runnable wrapRunnable(Runnable run) {
        c.a.e.b.b_2.a(run, "run is null");

        c.a.d.f<? super Runnable, ? extends Runnable> runnableFunction = runnableHandler;
        if (runnableFunction == null) {
            return run;
        }
        return callFunction(runnableFunction, run);
    }

    /**
     * With no flowableAssemblyHandler set, source is returned unchanged.
     */
    public static <T> c.a.d_2<T> wrapObservable(c.a.d_2<T> source) {
        c.a.d.f<? super c.a.d_2, ? extends c.a.d_2> f = flowableAssemblyHandler;
        if (f != null) {
            return callFunction(f, source);
        }
        return source;
    }

    public static c.a.j callScheduler(Callable<c.a.j> scheduler) {
        try {
            c.a.j t = scheduler.call();
            c.a.e.b.b_2.a(t, "Scheduler Callable result can't be null");
            return t;
        } catch (Throwable ex) {
            throw c.a.e.h.d_2.a(ex);
        }
    }

    public static c.a.j applySchedulerHandler(c.a.d.f<? super Callable<c.a.j>, ? extends c.a.j> handler, Callable<c.a.j> scheduler) {
        c.a.j result = callFunction(handler, scheduler);
        c.a.e.b.b_2.a(result, "Scheduler Callable result can't be null");
        return result;
    }
    /**
     * Reverses the byte order, e.g. 0x11223344 becomes 0x44332211. The >>> shift stops the top
     * byte from sign-extending: 0xff000000 >>> 24 is 0xff, while >> would give -1.
     */
    public static final int reverseBytesInt(int i) {
        return (i & 0xff) << 24 |
                ((i & 0xff000000) >>> 24 |
                (i & 0xff0000) >>> 8 |
                (i & 0xff00) << 8);
    }

    // Throws any Throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and checks nothing, so the throwable leaves
        // unchanged. The RuntimeException return type only lets callers write throw rethrow(ex).
        throw (T) thrown;
    }
}
