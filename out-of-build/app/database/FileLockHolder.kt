/*
 * Stores two untyped values, and each interface method casts them to the types that method needs,
 * so an instance only works with the methods that match how it was built. These pairings are a
 * d5_2 helper with a String key for the Gservices lookup, a Context with a String for the c80
 * call, a FileChannel with a FileLock from acquireLock, a jt1 with a ve0 for the b and i
 * callbacks, and an av listener with a wt for the mediation callbacks. Calling a method on an
 * instance built with other values throws ClassCastException.
 */
package app.database

import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.av
import com.google.android.gms.internal.ads.c10
import com.google.android.gms.internal.ads.c80
import com.google.android.gms.internal.ads.f30
import com.google.android.gms.internal.ads.g61
import com.google.android.gms.internal.ads.jt1
import com.google.android.gms.internal.ads.k8_2
import com.google.android.gms.internal.ads.oe0
import com.google.android.gms.internal.ads.pu
import com.google.android.gms.internal.ads.t20
import com.google.android.gms.internal.ads.tv
import com.google.android.gms.internal.ads.ve0
import com.google.android.gms.internal.ads.wt
import com.google.android.gms.internal.ads.ye2
import com.google.android.gms.internal.measurement.d5_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.u4_2
import e8.b_2
import h7.d_2
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.UUID

// Holds two values whose meaning depends on the constructor and the callback in use.
class FileLockHolder(
    val first: Any?,
    val second: Any?
) : j7.e_2, c10, jt1, g61 {

    /**
     * Used for the mediation callbacks: onSuccess and c report to the listener, and onSuccess
     * wraps the callback in tv.
     */
    constructor(listener: av, callback: wt) : this(listener as Any?, callback as Any?)

    // Takes the two values in reverse order.
    constructor(secondValue: Any?, firstValue: Any?, order: Int) : this(firstValue, secondValue)

    constructor(key: String, value: k8_2) : this(key as Any?, value as Any?)

    constructor(id: UUID, data: ByteArray) : this(id as Any?, data as Any?)

    /**
     * Reads a cached value for the key from the shared u4_2 maps while holding the class lock, and
     * queries the content provider only on a cache miss. The first call creates the map and
     * registers a content observer. A key cached as null returns null without a query.
     */
    fun getGservicesValue(): Any? {
        val helper = first as d5_2
        val key = second as String
        val contentResolver = helper.a.contentResolver
        var lockObject: Any? = null
        var value: String? = null
        synchronized(u4_2::class.java) {
            if (u4_2.e == null) {
                u4_2.d.set(false)
                u4_2.e = HashMap()
                u4_2.j = Any()
                contentResolver.registerContentObserver(u4_2.a, true, t4_2())
            } else if (u4_2.d.getAndSet(false)) {
                u4_2.e.clear()
                u4_2.f.clear()
                u4_2.g.clear()
                u4_2.h.clear()
                u4_2.i.clear()
                // Whenever the caches reset, a new token replaces j, so a token captured earlier
                // no longer matches the current one.
                u4_2.j = Any()
            }
            lockObject = u4_2.j
            if (u4_2.e.containsKey(key)) {
                val cached = u4_2.e[key] as String?
                if (cached != null) {
                    value = cached
                }
                // Because synchronized is inline, this return exits getGservicesValue itself.
                return value
            }
        }
        // The query runs outside the lock, so a slow provider does not block other lookups. The
        // captured token goes to u4_2.a together with the result.
        val cursor = contentResolver.query(u4_2.a, null, null, arrayOf(key), null)
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    // When no row comes back, null is recorded for the key.
                    u4_2.a(lockObject, key, null)
                } else {
                    var string: String? = cursor.getString(1)
                    if (string != null && string.equals(null)) {
                        string = null
                    }
                    u4_2.a(lockObject, key, string)
                    if (string != null) {
                        value = string
                    }
                }
            } finally {
                cursor.close()
            }
        }
        return value
    }

    /**
     * Passes the wrapped Context, the String and the app's package name to the service's o2.
     */
    override fun e(service: c80) {
        val context = first as Context
        val str = second as String
        service.o2(b_2(context), str, context.packageName)
    }

    /**
     * Expects the channel and lock pair from acquireLock. The lock is released before its channel
     * is closed. An IOException is logged and does not propagate.
     */
    fun release2(){
        try {
            // Release the lock.
            (second as FileLock).release()

            // Close the file.
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Posts a d_2 task for the ve0 listener on the f30.e executor, then forwards the loaded ad to
     * the wrapped jt1. The i method follows the same order for errors.
     */
    override fun b(result: Any?) {
        val interstitialAd = result as oe0
        val adListener = second as ve0
        f30.e.execute(
            d_2(
                adListener, 4
            )
        )
        (first as jt1).b(interstitialAd)
    }

    /**
     * A null ad is reported to the av listener as a failure and yields null. Otherwise the
     * listener receives the ad wrapped in pu, and the wt callback is returned wrapped in tv. A
     * RemoteException from the listener is logged rather than thrown.
     */
    override fun onSuccess(result: Any?): Any? {
        val callback: tv?
        val mediationAd = result as j7.o?
        val listener = first
        if (mediationAd == null) {
            t20.g("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
            try {
                (listener as av).a("Adapter returned null.")
            } catch (e: RemoteException) {
                t20.e("", e)
            }
            callback = null
        } else {
            try {
                (listener as av).e2(pu(mediationAd))
            } catch (e: RemoteException) {
                t20.e("", e)
            }
            callback = tv(second as wt)
        }
        return callback
    }


    override fun i(error: Throwable) {
        val adListener = second as ve0
        f30.e.execute(
            d_2(
                adListener, 4
            )
        )
        (first as jt1).i(error)
    }

    /**
     * Forwards adError.a() to the av listener and logs any RemoteException.
     */
    override fun c(adError: z6.a_2) {
        try {
            (first as av).b(adError.a())
        } catch (e: RemoteException) {
            t20.e("", e)
        }
    }

    /**
     * Has no effect beyond the cast, which fails for null or any value that is not a ye2.
     */
    override fun a_6(result: Any?) {
        result as ye2
    }

    companion object {

        /**
         * Opens generatefid.lock under filesDir and blocks in lock() until this process holds the
         * exclusive lock. It returns a holder that must be passed to release2. On IOException,
         * Error or OverlappingFileLockException (the latter when this JVM already holds an
         * overlapping lock), it logs, frees whatever was obtained and returns null.
         */
        @JvmStatic
        fun acquireLock(context: Context): FileLockHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                // Create a lock file in the private app directory.
                channel =
                    RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel

                // This lock is held until the client calls release.
                lock = channel.lock()

                return FileLockHolder(channel, lock)
            } catch (e: Throwable) {
                // Any other exception type is rethrown unchanged.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }

    }
}
