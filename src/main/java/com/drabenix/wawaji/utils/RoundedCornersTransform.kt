/*
 * Crops a Glide bitmap to the aspect ratio of the requested output size and draws it with rounded
 * corners, squaring off any corner whose flag is false. transform() first works out the centred
 * crop size, then scales the radius into crop pixels, and then paints through a shifted
 * BitmapShader into a pooled bitmap. The radius and the four flags drive both the drawing and the
 * cache identity, through updateDiskCacheKey, equals and hashCode, so instances with the same
 * settings share cached results.
 */
package com.drabenix.wawaji.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

import java.security.MessageDigest

class RoundedCornersTransform(context: Context?, private var radius: Float, private var leftTop: Boolean, private var rightTop: Boolean, private var leftBottom: Boolean, private var rightBottom: Boolean) : Transformation<Bitmap> {
    /**
     * The pool comes from the Glide singleton, so result bitmaps are recycled through it; a null
     * context throws here at construction.
     */
    private val bitmapPool: BitmapPool = Glide.get(context!!).bitmapPool

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val bitmap = resource.get()

        // 按输出宽高比计算居中裁剪区域的尺寸
        var width: Int
        var height: Int
        // Keeps the largest crop with the output's aspect ratio. With out 200x100 and a 400x300
        // bitmap, width is 400 and height is 200. With a 400x150 bitmap, height 200 exceeds 150,
        // so height becomes 150 and width becomes 300.
        if (outWidth > outHeight) {
            width = bitmap.width
            height = (bitmap.width * (outHeight / outWidth.toFloat())).toInt()
            if (height > bitmap.height) {
                height = bitmap.height
                width = (bitmap.height * (outWidth / outHeight.toFloat())).toInt()
            }
        } else if (outWidth < outHeight) {
            height = bitmap.height
            width = (bitmap.height * (outWidth / outHeight.toFloat())).toInt()
            if (width > bitmap.width) {
                width = bitmap.width
                height = (bitmap.width * (outHeight / outWidth.toFloat())).toInt()
            }
        } else {
            // A square output takes the largest centred square that fits in the bitmap.
            width = Math.min(bitmap.width, bitmap.height)
            height = width
        }
        // The radius is given in output pixels but drawn on the crop, so it is scaled by
        // crop/output height: radius 10, outHeight 100, crop height 200 gives 20.
        val radius = this.radius * height.toFloat() / outHeight

        val result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result)
        val paint = Paint()
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        var shaderMatrix: Matrix? = null
        // These are half the trimmed margins. Shifting the shader back by them makes the crop take
        // the centre of the source rather than its top-left.
        val dx = ((bitmap.width - width) / 2)
        val dy = ((bitmap.height - height) / 2)

        if (dx != 0 || dy != 0) {
            shaderMatrix = Matrix()
            shaderMatrix.setTranslate(-dx.toFloat(), -dy.toFloat())
            shader.setLocalMatrix(shaderMatrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true
        // The rect covers the whole crop-sized canvas, so the round rect fills the result except
        // at the corners.
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)

        // 不需要圆角的角用直角覆盖
        if (!leftTop) {
            // Drawing a radius-sized square with the same shader paint repaints this corner from
            // the source image, which squares it off.
            canvas.drawRect(0f, 0f, radius, radius, paint)
        }

        if (!rightTop) {
            canvas.drawRect(canvas.width - radius, 0f, canvas.width.toFloat(), radius, paint)
        }

        if (!leftBottom) {
            canvas.drawRect(0f, canvas.height - radius, radius, canvas.height.toFloat(), paint)
        }

        if (!rightBottom) {
            canvas.drawRect(canvas.width - radius, canvas.height - radius, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        }

        // Wrapping the bitmap with the pool lets Glide return it to the pool when it is released.
        return BitmapResource.obtain(result, bitmapPool)!!
    }

    private val cacheId: String = RoundedCornersTransform::class.java.name
    private val cacheIdBytes: ByteArray = cacheId.toByteArray(Charsets.UTF_8)

    /**
     * The class name plus every setting go into the key, so transforms with different radii or
     * corners never share a disk cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheIdBytes)
        messageDigest.update("$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        // These are the same fields that feed the cache key and the hash, which keeps equals
        // consistent with both.
        return other is RoundedCornersTransform && other.radius == radius && other.leftTop == leftTop && other.rightTop == rightTop && other.leftBottom == leftBottom && other.rightBottom == rightBottom
    }

    /**
     * Instances with the same radius and corners compare equal, so they must return the same hash.
     */
    override fun hashCode(): Int {
        return "$cacheId$radius$leftTop$rightTop$leftBottom$rightBottom".hashCode()
    }
}
