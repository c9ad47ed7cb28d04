package sticker.wastickerspps.animated

import android.app.Application
import app.share.StickerApi
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import sticker.wastickerspps.animated.global.publicidad.AppOpenManager

/**
 * The process set-up: server addresses, Fresco (the screens inflate SimpleDraweeViews) and the
 * app-open ads.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        StickerApi.configure(this)
        // Fresco's native image code needs its .so; where it can't load (a JVM host), Fresco runs
        // on its Java-only pipeline.
        val nativeCode = try {
            System.loadLibrary("imagepipeline")
            true
        } catch (e: Throwable) {
            false
        }
        if (nativeCode) {
            Fresco.initialize(this)
        } else {
            val builder = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            builder.experiment().setNativeCodeDisabled(true)
            Fresco.initialize(this, builder.build(), null, false)
        }
        AppOpenManager(this)
    }
}
