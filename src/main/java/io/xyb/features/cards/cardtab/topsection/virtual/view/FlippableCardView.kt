/*
 * Shows a two-sided card image that flips with a two-stage scale animation and reads a card number
 * from the front image. The constructor inflates the layout, wires the clicks and reads the icon
 * position ratios, so the ratios are set before loadCardImages draws the flip icon. Loaded images
 * feed shared state: the front bitmap is kept in cardBitmap for text recognition when copy is
 * clicked, and the back bitmap gets the flip icon painted onto it. isFrontShowing decides which
 * side flip animates out and which in, and results go to the optional CardListener.
 */
package io.xyb.features.cards.cardtab.topsection.virtual.view

import tooltip.Tooltip
import tooltip.TooltipFactory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import bitmaps.bitmapFromDrawable

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

import io.xyb.features.cards.CardFlipResources
import io.xyb.features.cards.CardViewIds

import validation.Validators

import ui.finishAnimation
import ui.hide
import ui.prepareForAnimation
import ui.show
import ui.showIf

import databinding.FlippableCardBinding

import resources.DrawableIds
import resources.StringRes

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.RoundedCornersTransformation

class FlippableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface CardListener {
        fun onFlipRequested()
        fun onCloseRequested()
        fun onCardNumberFound(cardNumber: String)
        fun onError(exception: Exception)
        fun onImageLoaded()
    }

    /**
     * Null until setListener is called; every callback goes through a safe call, so events raised
     * before then are dropped.
     */
    private var listener: CardListener? = null

    fun setListener(listener: CardListener) {
        this.listener = listener
    }

    /**
     * Toggled at the start of flip, before the outgoing and incoming sides are chosen.
     */
    private var isFrontShowing = true
    private var ratioX = 0f
    private var ratioY = 0f
    private var copyTooltip: Tooltip? = null
    /**
     * Set only by the front image request's onSuccess callback and read when copy is clicked.
     */
    private var cardBitmap: Bitmap? = null
    private val binding: FlippableCardBinding

    init {
        binding = FlippableCardBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListeners()
        loadRatios()
    }

    private fun showCopyTooltip() {
        // Dismisses any earlier tooltip first, so repeated copies never stack tooltips.
        copyTooltip?.dismiss()
        copyTooltip = TooltipFactory.create(binding.btnCopyCardNumber).text(context.getString(StringRes.cardNumberCopied)).withDefaultStyle().withDefaultPosition().show()
    }

    /**
     * Paints into output in place, so output must be a mutable bitmap or the Canvas constructor
     * throws. Both horizontal edges are shifted by 16, so the icon keeps its size. For example,
     * with a 1000x600 output, ratios 0.8 and 0.1 and a 48x48 icon, the target rect is
     * (816, 60, 864, 108): the icon is drawn 48 wide.
     */
    private fun drawIconOnBitmap(bitmap: Bitmap, output: Bitmap) {
        Canvas(output).apply {
            drawBitmap(
                bitmap,
                null,
                RectF(
                    ratioX * output.width + 16,
                    ratioY * output.height,
                    ratioX * output.width + 16 + bitmap.width,
                    ratioY * output.height + bitmap.height,
                ),
                Paint()
            )
        }
    }

    private fun flip() {
        isFrontShowing = !isFrontShowing

        // frontSideOnlyView switches at once, before the animation starts.
        findViewById<View>(CardViewIds.frontSideOnlyView)!!.showIf(isFrontShowing)

        // After the toggle, the side being left is the opposite of isFrontShowing: when the flip
        // now ends on the front, the back is the one shrinking away.
        val currentSide = if (isFrontShowing)
            findViewById<FrameLayout>(CardViewIds.flCardBackSide)!!
        else
            findViewById<FrameLayout>(CardViewIds.flCardFrontSide)!!
        currentSide.prepareForAnimation()
        currentSide.show()
        currentSide.scaleX = 1f

        val nextSide = if (isFrontShowing)
            findViewById<FrameLayout>(CardViewIds.flCardFrontSide)!!
        else
            findViewById<FrameLayout>(CardViewIds.flCardBackSide)!!
        nextSide.prepareForAnimation()
        nextSide.hide()
        nextSide.scaleX = 0f

        // First half: the outgoing side shrinks from full width to zero over 300 ms, speeding up.
        // The incoming side starts hidden at scaleX 0, so only one side is visible at any moment.
        currentSide.animate().withLayer()
            .scaleX(0f)
            .setDuration(300)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                animateFlipIn(currentSide, nextSide)
            }
            .start()
    }

    /**
     * Second half, run when the shrink ends. The sides swap visibility at zero width, and the
     * incoming side grows back to full width over 300 ms, slowing down, for 600 ms in total.
     */
    private fun animateFlipIn(currentSide: FrameLayout, nextSide: FrameLayout) {
        currentSide.hide()
        nextSide.show()

        nextSide.animate().withLayer()
            .scaleX(1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                finishFlip(currentSide, nextSide)
            }
            .start()
    }

    /**
     * Receives the outgoing side first and the incoming side second, whatever the parameter names
     * say.
     */
    private fun finishFlip(frontSide: FrameLayout, backSide: FrameLayout) {
        frontSide.finishAnimation()
        backSide.finishAnimation()
    }

    private fun recognizeCardNumber(bitmap: Bitmap) {
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val image = InputImage.fromBitmap(bitmap, 0)

        // The recognised text is split into lines. In each line the letter O is replaced with the
        // digit 0, then the first line that passes card number validation is taken. When no line
        // passes, nothing is reported and no tooltip is shown.
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                val cardNumber = visionText.text.lines()
                    .map { it.replace("O", "0") }
                    .find { Validators.cardNumber().isValid(it) }
                if (cardNumber != null) {
                    listener?.onCardNumberFound(cardNumber)
                    showCopyTooltip()
                }
            }
            .addOnFailureListener { exception ->
                listener?.onError(exception)
            }
            .addOnCompleteListener {
                recognizer.close()
            }
    }

    private fun setupClickListeners() {
        binding.btnCopyCardNumber.setOnClickListener { onCopyClicked(it) }
        binding.flCardFrontSide.setOnClickListener { onFlipClicked(it) }
        binding.flCardBackSide.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCopyClicked(view: View) {
        // Does nothing until the front image has loaded, or if its bitmap has since been recycled.
        cardBitmap?.takeIf { !it.isRecycled }?.let {
            recognizeCardNumber(it)
        }
    }

    private fun onFlipClicked(view: View) {
        listener?.onFlipRequested()
        flip()
    }

    private fun onCloseClicked(view: View) {
        listener?.onCloseRequested()
        flip()
    }

    /**
     * The same TypedValue is reused for both reads. Each resource must resolve to a float value,
     * since only value.float is read.
     */
    private fun loadRatios() {
        val value = TypedValue()
        context.resources.getValue(
            CardFlipResources.flipIconXRatio,
            value,
            true
        )
        ratioX = value.float
        context.resources.getValue(
            CardFlipResources.flipIconYRatio,
            value,
            true
        )
        ratioY = value.float
    }

    /**
     * Both sides share one loader view and one corner radius. The loader is shown by either
     * request's onStart callback and hidden by either request's onSuccess or onError callback.
     */
    fun loadCardImages(
        frontUrl: String?,
        backUrl: String?,
        loader: FrameLayout,
    ) {
        val radius = context.resources.getDimension(CardFlipResources.cardCornerRadius)
        binding.ivCardFrontSide.let { view ->
            val imgLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
                .data(frontUrl)
                .target(view)
                .transformations(RoundedCornersTransformation(radius))
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                        loader.show()
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        loader.hide()
                        listener?.onImageLoaded()
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        loader.hide()
                        listener?.onImageLoaded()
                        // Kept only when the result is a BitmapDrawable; otherwise cardBitmap
                        // becomes null and copy does nothing.
                        cardBitmap = (result.drawable as? BitmapDrawable)?.bitmap
                    }

                    override fun onCancel(request: ImageRequest) {

                    }
                })
                .build()
            imgLoader.enqueue(request)
        }

        binding.ivCardBackSide.let { view ->
            val imgLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
                .data(backUrl)
                .target(view)
                .transformations(RoundedCornersTransformation(radius))
                .listener(object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                        loader.show()
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        loader.hide()
                        listener?.onImageLoaded()
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        loader.hide()
                        listener?.onImageLoaded()
                        // The flip icon is drawn only when both the icon and the loaded back
                        // bitmap are available; otherwise the back image is shown without it.
                        val flipIcon: Bitmap? =
                            context.bitmapFromDrawable(DrawableIds.ic_flip_card_blue_17_dp)
                        val backBitmap = (result.drawable as? BitmapDrawable)?.bitmap
                        if (flipIcon != null && backBitmap != null) {
                            drawIconOnBitmap(flipIcon, backBitmap)
                        }
                    }

                    override fun onCancel(request: ImageRequest) {

                    }
                })
                .build()
            imgLoader.enqueue(request)
        }
    }

    /**
     * Switches at once, with no animation. Only the visibility of the two side containers changes,
     * so frontSideOnlyView and each side's scaleX stay as the last flip left them.
     */
    fun showFront() {
        isFrontShowing = true

        binding.flCardFrontSide.show()
        binding.flCardBackSide.hide()
    }
}
