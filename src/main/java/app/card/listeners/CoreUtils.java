/*
 * Static helpers for a daily activity log on external storage, RxJava hook points, Okio source and
 * sink factories, a Gson element reader, date formatting, and small integer and byte-array
 * routines. The only shared state is the volatile static handler fields. wrapRunnable,
 * wrapObservable and reportUnhandledError each read one of them; when that field is null they pass
 * their input through, or fall back to printing and the thread's uncaught-exception handler. The
 * Okio factories null-check their argument and throw any exception, checked ones included,
 * undeclared via rethrow. A handler must be set before the call that should see it.
 */
package app.card.listeners;

import android.os.Environment;

import io.reactivex.ObservableSource;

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
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;

public class CoreUtils {

    /**
     * Each handler field is volatile, so a value set on one thread is seen by later calls on any
     * other thread.
     */
    public static volatile io.reactivex.functions.Function<Callable<io.reactivex.Scheduler>, io.reactivex.Scheduler> initSchedulerHandler;
    public static volatile io.reactivex.functions.Function<io.reactivex.Scheduler, io.reactivex.Scheduler> schedulerHandler;
    /**
     * Read by reportUnhandledError; null means errors are only printed and passed to the thread's
     * uncaught-exception handler.
     */
    public static volatile io.reactivex.functions.Consumer<? super Throwable> errorHandler;
    /**
     * Read by wrapRunnable; null leaves runnables unwrapped.
     */
    public static volatile io.reactivex.functions.Function<? super Runnable, ? extends Runnable> runnableHandler;
    public static volatile io.reactivex.functions.Function<? super Callable<io.reactivex.Scheduler>, ? extends io.reactivex.Scheduler> computationSchedulerHandler;
    public static volatile io.reactivex.functions.Function<? super Callable<io.reactivex.Scheduler>, ? extends io.reactivex.Scheduler> ioSchedulerHandler;
    public static volatile io.reactivex.functions.Function<? super Callable<io.reactivex.Scheduler>, ? extends io.reactivex.Scheduler> singleSchedulerHandler;
    public static volatile io.reactivex.functions.Function<? super Callable<io.reactivex.Scheduler>, ? extends io.reactivex.Scheduler> newThreadSchedulerHandler;
    public static volatile io.reactivex.functions.Function<? super io.reactivex.Scheduler, ? extends io.reactivex.Scheduler> observableAssemblyHandler;
    public static volatile io.reactivex.functions.Function<? super io.reactivex.Scheduler, ? extends io.reactivex.Scheduler> schedulerOverrideHandler;
    /**
     * Read by wrapObservable, mapping an Observable to an Observable; null returns the source
     * unchanged.
     */
    public static volatile io.reactivex.functions.Function<? super io.reactivex.Observable, ? extends io.reactivex.Observable> flowableAssemblyHandler;
    /**
     * Appends one entry to a file named after today's date (yyyy-MM-dd.txt) in the aaa_local
     * folder of external storage, so each day gets its own file; IOExceptions are printed and
     * never reach the caller.
     */
    public static void writeActivityLog(String activityName,String functionName){

        boolean write_mode=true;

        if(write_mode){
            Date date = new Date();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = sdf.format(date);
            File MkdirFile = new File(Environment.getExternalStorageDirectory().getPath()+"/aaa_local/"+currentDate+".txt");
            // createNewFile makes only the file, so the aaa_local folder must already exist, or it
            // throws and the error is printed.
            if(!MkdirFile.exists()) {
                try {
                    MkdirFile.createNewFile();
                }catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // FileWriter's true flag opens in append mode, so the day's earlier entries are kept.
            File AddFile = new File(Environment.getExternalStorageDirectory().getPath()+"/aaa_local/"+currentDate+".txt");
            try (FileWriter writer = new FileWriter(AddFile, true)) {
                //2.用FileWriter开启刘，写入内容
                Date date1 = new Date();


                // HH is the 24-hour hour (00 to 23), so afternoon entries read apart from morning ones.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentDate1 = sdf1.format(date1);
                // Each entry is three CRLF-ended lines for time, activity and function, then two
                // empty lines that separate it from the next entry.
                writer.write("时间: "+currentDate1);
                writer.write("\r\n");
                writer.write("活动名:"+activityName);
                writer.write("\r\n");
                writer.write("函数名:"+functionName);
                writer.write("\r\n");
                writer.write("\r\n");
                writer.write("\r\n");
                //3.关闭流 (the try closes the writer, also when a write fails)
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Result lies in [0, m) for positive m, unlike %, which keeps the sign of value: floorMod(-7,
     * 3) gives -7 % 3 = -1, then -1 + 3 = 2. An m of zero throws ArithmeticException from %.
     */
    public static final int floorMod(int value, int m) {
        int r = value % m;
        return r < 0 ? r + m : r;
    }
    @NotNull
    public static final okio.Source openFileSource(@NotNull File file) {
        try {
            if (file == null) {
                support.guard.NullCheckKt.throwParameterNull("$receiver");
            }

            // A FileNotFoundException from the stream is caught below and rethrown unchanged
            // without being declared.
            return okio.Okio.source((InputStream)(new FileInputStream(file)));
        } catch (Throwable ex) {
            // rethrow always throws, so the return null after it never runs; Java still needs a
            // return on this path.
            rethrow(ex);
            return null;
        }
    }
    public static final void copyBytes( @NotNull byte[] src, int srcStart, @NotNull byte[] dest, int destStart, int numBytes) {
        if (src == null) {
            support.guard.NullCheckKt.throwParameterNull("src");
        }

        if (dest == null) {
            support.guard.NullCheckKt.throwParameterNull("dest");
        }

        // System.arraycopy checks both ranges and throws IndexOutOfBoundsException when one runs
        // past its array; overlapping ranges of one array copy as if through a temporary copy.
        System.arraycopy(src, srcStart, dest, destStart, numBytes);
    }

    public static int nextPowerOfTwo(int v) {
        // Smallest power of two not below v: v = 5 gives v - 1 = 4, 29 leading zeros, 1 << 3 = 8;
        // v = 8 also gives 8. v = 0 gives 1 << 32, and since Java uses only the low five shift
        // bits, that is 1. Above 2^30 the result is Integer.MIN_VALUE.
        return 1 << 32 - Integer.numberOfLeadingZeros(v - 1);
    }
    /**
     * Rethrows errors the JVM cannot recover from, such as OutOfMemoryError or
     * NoClassDefFoundError; any other Throwable returns normally so the caller can route it, as
     * tryScalarSubscribe does to the observer.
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
    public static final okio.Source socketSource(@NotNull Socket socket) {
        try {
            if (socket == null) {
                support.guard.NullCheckKt.throwParameterNull("$receiver");
            }

            return okio.Okio.source(socket);
        } catch (Throwable ex) {
            rethrow(ex);
            return null;
        }
    }
    @NotNull
    public static final okio.Sink fileSink(@NotNull File file) {
        try {
            if (file == null) {
                support.guard.NullCheckKt.throwParameterNull("$receiver");
            }

            // The false flag truncates an existing file; appendFileSink below opens with true and
            // keeps the old content.
            return outputStreamSink((OutputStream)(new FileOutputStream(file, false)));
        } catch (Throwable ex) {
            rethrow(ex);
            return null;
        }
    }

    /**
     * Any Throwable from apply, checked ones included, is passed to ExceptionHelper.wrapOrThrow,
     * and the value returned from that call is thrown.
     */
    @SuppressWarnings("unchecked")
    public static <T, R> R callFunction(io.reactivex.functions.Function<T, R> function, T value) {
        try {
            return function.apply(value);
        } catch (Throwable e) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(e);
        }
    }

    public static final int floorModDifference(
            int a, int b, int m
    )   {
        // Difference of a and b on a ring of size m: a = 1, b = 3, m = 4 gives 1 - 3 = -2, then
        // floorMod(-2, 4) = 2. Reducing each side first keeps the difference inside (-m, m), so it
        // cannot overflow for positive m.
        return floorMod(floorMod(a, m) - floorMod(b, m), m);
    }
    public static final void checkOffsetAndCount(long arrayLength, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative if either one is, since the sign bits combine.
        // Testing arrayLength - offset rather than offset + byteCount avoids overflow: length 10,
        // offset 8, count 3 gives 2 < 3 and throws.
        if ((offset | byteCount) < (long)0 || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + arrayLength + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
    /**
     * Styles 0 to 3 follow DateFormat's FULL, LONG, MEDIUM and SHORT values. The locale is fixed
     * to US, so output is English whatever the device language: (2, 3) builds "MMM d, yyyy h:mm
     * a".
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
            // FULL and LONG times share one pattern, so both end with the time zone.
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
    public static final okio.BufferedSource buffer(@NotNull okio.Source source) {
        if (source == null) {
            support.guard.NullCheckKt.throwParameterNull("$receiver");
        }

        return okio.Okio.buffer(source);
    }
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * EOF before anything is read returns JsonNull.INSTANCE. EOF after reading started, a
     * MalformedJsonException or a NumberFormatException becomes JsonSyntaxException, and any other
     * IOException becomes JsonIOException.
     * EOFException must be caught before its superclass IOException, or Java rejects the later
     * clause as unreachable.
     */
    public static com.google.gson.JsonElement parseJsonElement(com.google.gson.stream.JsonReader reader) {
        com.google.gson.JsonElement element;

        emptyDocument: {
            // Stays true only while nothing has been read, so an EOF then means an empty document.
            boolean lenient = true;

            try {
                // peek reads the first token, so an empty input raises EOFException here, before
                // lenient turns false.
                reader.peek();
                lenient = false;
                element = com.google.gson.internal.bind.TypeAdapters.JSON_ELEMENT.read(reader);
                return element;
            } catch (EOFException ex) {
                if (lenient) {
                    element = (com.google.gson.JsonElement) com.google.gson.JsonNull.INSTANCE;
                    // Leaves the labeled block and skips the throw below, so JsonNull is returned
                    // at the end.
                    break emptyDocument;
                }

                throw new com.google.gson.JsonSyntaxException((Throwable)ex);
            } catch (com.google.gson.stream.MalformedJsonException ex) {
                throw new com.google.gson.JsonSyntaxException((Throwable)ex);
            } catch (IOException ex) {
                throw new com.google.gson.JsonIOException((Throwable)ex);
            } catch (NumberFormatException ex) {
                throw new com.google.gson.JsonSyntaxException((Throwable)ex);
            }

        }
        return element;
    }
    @NotNull
    public static final okio.BufferedSink bufferedSink(@NotNull okio.Sink sink) {
        if (sink == null) {
            support.guard.NullCheckKt.throwParameterNull("$receiver");
        }

        return okio.Okio.buffer(sink);
    }
    @NotNull
    public static final okio.Sink outputStreamSink(@NotNull OutputStream stream) {
        if (stream == null) {
            support.guard.NullCheckKt.throwParameterNull("$receiver");
        }

        return okio.Okio.sink(stream);
    }
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarSubscribe(ObservableSource<T> source, io.reactivex.Observer<? super R> observer, io.reactivex.functions.Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        if (source instanceof Callable) {

            R v;
            try {
                Callable<T> call = (Callable<T>) source;

                v = (R) call.call();
            } catch (Throwable ex) {
                // Fatal errors escape; any other error reaches the observer through
                // EmptyDisposable.error, which gives it an empty disposable and then onError.
                rethrowIfFatal(ex);

                io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer);
                return true;
            }

            // A null value counts as an empty source, so the observer only completes and the
            // mapper is never called.
            if (v == null) {
                io.reactivex.internal.disposables.EmptyDisposable.complete(observer);
                return true;
            }

            ObservableSource<? extends R> r;

            try {
                R nonnullV = v;

                r = (ObservableSource<? extends R>) mapper.apply((T)nonnullV);

                // A null mapper result throws here and reaches the observer as onError through the
                // catch below.
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(r, "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                rethrowIfFatal(ex);

                io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer);
                return true;
            }

            // When the mapped source is a Callable as well, its single value is taken at once
            // rather than subscribing.
            if (r instanceof Callable) {
                R u;

                try {
                    Callable<R> call = (Callable<R>)r;

                    u = call.call();
                } catch (Throwable ex) {
                    rethrowIfFatal(ex);

                    io.reactivex.internal.disposables.EmptyDisposable.error(ex, observer);
                    return true;
                }

                if (u != null) {
                    R nonnullU = u;

                    io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable<R> qd = new io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable<>(observer, nonnullU);
                    // onSubscribe comes before run so the observer holds the disposable before its
                    // onNext and onComplete calls arrive.
                    observer.onSubscribe(qd);
                    qd.run();
                } else {
                    io.reactivex.internal.disposables.EmptyDisposable.complete(observer);
                }

            } else {
                // Any other mapped source gets a normal subscription.
                r.subscribe(observer);
            }
            return true;
        }
        return false;
    }

    /**
     * Same yyyy-MM-dd pattern as the log file name in writeActivityLog, in the default time zone.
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
            // Bit 4 of mask forces a case-sensitive match whatever ignoreCase was passed; the
            // other bits are not read.
            if ( (mask & 4) != 0) {
                ignoreCase = false;
            }

            if (text == null) {
                support.guard.NullCheckKt.throwParameterNull("$receiver");
            }

            if (oldValue == null) {
                support.guard.NullCheckKt.throwParameterNull("oldValue");
            }

            if (newValue == null) {
                support.guard.NullCheckKt.throwParameterNull("newValue");
            }

            // A limit of 0 means no limit, so every occurrence splits.
            kotlin.sequences.Sequence<String> parts = kotlin.text.StringsKt.splitToSequence(text, new String[]{oldValue}, ignoreCase, 0);
            StringBuilder builder = new StringBuilder();
            builder.append((CharSequence) "");
            Iterator iterator = parts.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                ++count;
                // The separator goes only before the second and later parts, so k matches give k +
                // 1 parts and k copies of newValue.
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
            support.guard.NullCheckKt.checkNotNull(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return result;
        } catch (Throwable ex) {
            // rethrow throws the original exception itself, unwrapped; the throw keyword only
            // gives Java a statement that ends this path.
            throw rethrow(ex);
        }
    }
    /**
     * A Writer is returned as is. Any other Appendable is wrapped by Gson's Streams.writerForAppendable.
     */
    public static Writer asWriter(Appendable appendable) {
        return appendable instanceof Writer ? (Writer)appendable : com.google.gson.internal.Streams.writerForAppendable(appendable);
    }
    /**
     * Compares byteCount bytes from offset in bytes with those from otherOffset in other. No
     * bounds check comes first, so a range past either end throws ArrayIndexOutOfBoundsException
     * on reaching that index unless a mismatch returns false sooner; a byteCount of zero or less
     * returns true.
     */
    public static final boolean rangeEquals(@NotNull byte[] bytes, int offset, @NotNull byte[] other, int otherOffset, int byteCount) {
        if (bytes == null) {
            support.guard.NullCheckKt.throwParameterNull("a");
        }

        if (other == null) {
            support.guard.NullCheckKt.throwParameterNull("b");
        }

        for (int i = 0; i < byteCount; i++) {
            if (bytes[i + offset] != other[i + otherOffset]) {
                return false;
            }
        }

        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T, R> R applyFunction(io.reactivex.functions.Function<T, R> function, T value) {
        try {
            return function.apply(value);
        } catch (Throwable ex) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }
    public static <T, U> io.reactivex.Observable<U> observeMapped(
            T source,
            io.reactivex.functions.Function<? super T, ? extends ObservableSource<? extends U>> mapper
    ) {
        // scalarXMap builds an Observable that applies mapper to the single value source on
        // subscription; the result then passes through the hook in wrapObservable.
        return wrapObservable(io.reactivex.internal.operators.observable.ObservableScalarXMap.scalarXMap(source, mapper));
    }
    @NotNull
    public static final okio.Sink socketSink(@NotNull Socket socket) {
        try {
            if (socket == null) {
                support.guard.NullCheckKt.throwParameterNull("$receiver");
            }

            return okio.Okio.sink(socket);
        } catch (Throwable ex) {
            rethrow(ex);
            return null;
        }
    }
    @NotNull
    public static final okio.Sink appendFileSink(@NotNull File file) {
        try {
            if (file == null) {
                support.guard.NullCheckKt.throwParameterNull("$receiver");
            }

            return okio.Okio.sink((OutputStream)(new FileOutputStream(file, true)));
        } catch (Throwable ex) {
            rethrow(ex);
            return null;
        }
    }
    /**
     * True only when the error has a cause and its message contains "getsockname failed", matched
     * case-sensitively; a null message gives false.
     */
    public static final boolean isGetsocknameError(@NotNull AssertionError error) {
        if (error == null) {
            support.guard.NullCheckKt.throwParameterNull("$receiver");
        }

        boolean result;
        if (error.getCause() != null) {
            String message = error.getMessage();
            if (message != null && kotlin.text.StringsKt.indexOf(message, "getsockname failed", 0, false) >= 0) {
                result = true;
                return result;
            }
        }

        result = false;
        return result;
    }

    /**
     * A null argument becomes an NPE with a message. Types outside the listed set are wrapped in
     * UndeliverableException before reporting.
     */
    public static void reportUnhandledError(Throwable e) {
        // Reading the handler once into a local means a concurrent change of errorHandler cannot
        // swap it between the null check and the call.
        io.reactivex.functions.Consumer<? super Throwable> f = errorHandler;

        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            if (!(e instanceof io.reactivex.exceptions.OnErrorNotImplementedException) && !(e instanceof io.reactivex.exceptions.MissingBackpressureException)
                    && !(e instanceof IllegalStateException) && !(e instanceof NullPointerException)
                    && !(e instanceof IllegalArgumentException) && !(e instanceof io.reactivex.exceptions.CompositeException)) {
                e = new io.reactivex.exceptions.UndeliverableException(e);
            }
        }
        if (f != null) {
            try {
                f.accept(e);
                // A handler that returns normally ends the reporting here.
                return;
            } catch (Throwable ex) {
                // When the handler itself throws, its failure goes to the uncaught-exception
                // handler, then execution falls through so e is still reported below.
                ex.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, ex);
            }
        }

        e.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // getUncaughtExceptionHandler returns the thread's own handler or, when none is set, its
        // ThreadGroup.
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
            support.guard.NullCheckKt.throwParameterNull("$receiver");
        }

        if (other == null) {
            support.guard.NullCheckKt.throwParameterNull("other");
        }

        // String.regionMatches returns false, not an exception, when an offset is negative or a
        // range runs past its string.
        return !ignoreCase ? text.regionMatches(thisOffset, other, otherOffset, length) : text.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static Runnable wrapRunnable(Runnable run) {
        // A null run throws NullPointerException with the message "run is null".
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(run, "run is null");

        io.reactivex.functions.Function<? super Runnable, ? extends Runnable> runnableFunction = runnableHandler;
        if (runnableFunction == null) {
            return run;
        }
        // The handler's result replaces run, and a checked failure inside the handler is wrapped
        // by ExceptionHelper.wrapOrThrow.
        return callFunction(runnableFunction, run);
    }

    public static <T> io.reactivex.Observable<T> wrapObservable(io.reactivex.Observable<T> source) {
        io.reactivex.functions.Function<? super io.reactivex.Observable, ? extends io.reactivex.Observable> f = flowableAssemblyHandler;
        if (f != null) {
            return callFunction(f, source);
        }
        return source;
    }

    /**
     * The NullPointerException for a null result is thrown inside the try, so it also goes through
     * wrapOrThrow, which rethrows runtime exceptions as they are and wraps checked ones.
     */
    public static io.reactivex.Scheduler callScheduler(Callable<io.reactivex.Scheduler> scheduler) {
        try {
            io.reactivex.Scheduler t = scheduler.call();
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(t, "Scheduler Callable result can't be null");
            return t;
        } catch (Throwable ex) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * The handler receives the Callable and supplies the scheduler; a null from it throws
     * NullPointerException with the same message as callScheduler.
     */
    public static io.reactivex.Scheduler applySchedulerHandler(io.reactivex.functions.Function<? super Callable<io.reactivex.Scheduler>, ? extends io.reactivex.Scheduler> handler, Callable<io.reactivex.Scheduler> scheduler) {
        io.reactivex.Scheduler result = callFunction(handler, scheduler);
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null");
        return result;
    }
    public static final int reverseBytesInt(int i) {
        // Reverses byte order: 0x11223344 gives 0x44000000 | 0x11 | 0x2200 | 0x330000 =
        // 0x44332211. The >>> keeps the shifted top byte from being sign-extended; with >> a top
        // byte of 0x80 or more would fill the result with ones.
        return (i & 0xff) << 24 |
                ((i & 0xff000000) >>> 24 |
                (i & 0xff0000) >>> 8 |
                (i & 0xff00) << 8);
    }

    // Throws any Throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
