/*
 * Shows an agent avatar: a photo loaded with Glide into the binding's image view, the name's first
 * letter in a text view, and optional gradient or status backgrounds behind the photo. Callers
 * choose a look with the set methods, which pass through updateState into refresh, and supply the
 * agent with setAgent or setPlaceholder. refresh reads the shared state together with isBot and
 * hasPhoto, which only setAgent writes. A state set before setAgent is therefore redrawn with the
 * new flags when setAgent calls refresh.
 */
package com.belretec.messenger.ui.customview.agentphoto

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import bf.AgentPhotoBinding
import bf.Dimens
import jp.wasabeef.glide.transformations.MaskTransformation
import bf.drawable
import bf.gone
import bf.visible
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.Glide
import ye.AttachmentResources
import ye.ColorIds

class AgentPhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = AgentPhotoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both flags are written only by setAgent and read by refresh to choose between the bot avatar
     * and the status background.
     */
    private var isBot = false
    private var hasPhoto = false

    /**
     * Gradient and Unassigned are data classes, so two instances with the same colors are equal
     * and updateState treats them as no change.
     */
    sealed class AgentState {
        object Idle : AgentState()
        object Offline : AgentState()
        data class Gradient(val colorStart: Int, val colorEnd: Int)
            : AgentState()
        data class Unassigned(val colorStart: Int, val colorEnd: Int)
            : AgentState()

        object Bot : AgentState()
    }

    private var state: AgentState = AgentState.Idle

    fun setIdle() {
        updateState(AgentState.Idle)
    }

    fun setOffline() {
        updateState(AgentState.Offline)
    }

    fun setBot() {
        updateState(AgentState.Bot)
    }

    fun setGradient(colorStart: Int, colorEnd: Int) {
        updateState(AgentState.Gradient(colorStart, colorEnd))
    }

    fun setUnassigned(colorStart: Int, colorEnd: Int) {
        // Unlike setGradient, which takes color ints, this takes color resource ids and resolves
        // them before storing them in the state.
        updateState(AgentState.Unassigned(context.getColor(colorStart), context.getColor(colorEnd)))
    }

    // Only refreshes the views when the state actually changes.
    private fun updateState(newState: AgentState) {
        if (state == newState) return
        state = newState
        refresh()
    }

    /**
     * Shows the initial, loads placeholderRes with the photo mask and a tinted placeholder, hands
     * this view to PhotoLoadListener, then redraws the current state.
     */
    fun setPlaceholder(name: String, placeholderRes: Int?, textSize: Int) {
        addAgentInitial(name, textSize)
        Glide.with(context).load(placeholderRes).transform(photoMask)
            .dontAnimate().placeholder(createPlaceholderImage(name, AttachmentResources.ic_dixa_agent_photo_mask))
            .listener(PhotoLoadListener(this)).into(binding.imageViewAgentPhoto)
        refresh()
    }

    fun setAgent(name: String, imageUrl: String?, isBot: Boolean = false, textSize: Int = 12) {
        addAgentInitial(name, textSize)
        // These flags are set before any refresh below, so the current state is drawn with them.
        this.hasPhoto = !imageUrl.isNullOrEmpty()
        this.isBot = isBot

        // A bot with no image URL gets the bot avatar through setPlaceholder, which also calls
        // refresh, so refresh runs twice on this path.
        if (isBot && imageUrl.isNullOrEmpty()) {
            setPlaceholder(name, AttachmentResources.ic_mim_chat_bot_avatar, textSize)
        } else {
            Glide.with(context).load(imageUrl).placeholder(createPlaceholderImage(name, AttachmentResources.ic_dixa_agent_photo_mask))
                .centerCrop().listener(PhotoFallbackListener(this)).let {
                    // The photo mask is applied only when a name is given; with an empty name the
                    // image loads unmasked.
                    if (name.isNotEmpty()) it.transform(photoMask) else it
                }.into(binding.imageViewAgentPhoto)
        }

        refresh()
    }

    private fun addAgentInitial(name: String, textSize: Int) {
        // For an empty name take(1) gives an empty string, and the label is still made visible.
        val firstLetter = name.take(1)
        binding.textViewAgentInitial.apply {
            text = firstLetter
            setTextSize(textSize.toFloat())
            setVisibility(View.VISIBLE)
        }
    }

    private val photoMask = MaskTransformation(AttachmentResources.ic_dixa_agent_photo_mask)
    private val unassignedPhotoMask = MaskTransformation(AttachmentResources.ic_dixa_unassigned_agent_photo_mask)

    private fun createPlaceholderImage(name: String, resId: Int): Drawable? {
        val colors = listOf(
            ColorIds.agent_photo_color_1,
            ColorIds.agent_photo_color_2,
            ColorIds.agent_photo_color_3,
            ColorIds.agent_photo_color_4,
            ColorIds.agent_photo_color_5,
        )

        // The tint is picked from the palette by the name's hash.
        return ContextCompat.getDrawable(context, resId)?.apply {
            // With five palette entries size is 5, so a name whose hashCode is 10 gives 10 %
            // 5 = 0 and the tint agent_photo_color_1.
            setTint(
                ContextCompat.getColor(
                    context,
                    colors.getOrElse(Math.abs(name.hashCode()) % colors.size) { colors.last() }
                )
            )
        }
    }

    private fun setPhotoPadding(padding: Int) {
        binding.imageViewAgentPhoto.setPadding(padding, padding, padding, padding)
    }

    /**
     * Draws a top-left to bottom-right two-color gradient at a fixed 52dp square, shaped by the
     * given mask, into the background view behind the photo.
     */
    private fun applyGradient(colorStart: Int, colorEnd: Int, transformation: Transformation<Bitmap>) {
        Glide.with(this.context).load(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            orientation = GradientDrawable.Orientation.TL_BR
            colors = intArrayOf(colorStart, colorEnd)
        }).override(
            Dimens.dp(52),
            Dimens.dp(52)
        ).transform(transformation).skipMemoryCache(true).into(binding.imageViewAgentGradientBackground)
    }

    private fun refresh() = binding.apply {
        when (state) {
            AgentState.Idle -> {
                binding.imageViewAgentGradientBackground.gone()
                binding.imageViewAgentStatusBackground.gone()
                setPhotoPadding(Dimens.dp(0))
                if (isBot && !hasPhoto) binding.imageViewAgentPhoto.setImageDrawable(binding.drawable(AttachmentResources.ic_mim_chat_bot_avatar))
            }
            is AgentState.Gradient -> {
                // The 2dp photo padding leaves a ring of the gradient visible around the photo.
                applyGradient((state as AgentState.Gradient).colorStart, (state as AgentState.Gradient).colorEnd, photoMask)
                binding.imageViewAgentGradientBackground.visible()
                setPhotoPadding(Dimens.dp(2))
            }
            AgentState.Bot -> {
                binding.imageViewAgentGradientBackground.gone()

                // A non-bot agent shows the status background with 4dp padding. A bot hides it and
                // falls back to the bot avatar when it has no photo.
                if (!isBot) {
                    binding.imageViewAgentStatusBackground.visible()
                    setPhotoPadding(Dimens.dp(4))
                } else {
                    binding.imageViewAgentStatusBackground.gone()
                    if (!hasPhoto) binding.imageViewAgentPhoto.setImageDrawable(binding.drawable(AttachmentResources.ic_mim_chat_bot_avatar))
                }
            }
            AgentState.Offline -> {
                binding.imageViewAgentGradientBackground.gone()
                if (!isBot) {
                    // Tints the status background with the offline color before showing it behind
                    // the photo with 4dp padding.
                    ImageViewCompat.setImageTintList(
                        binding.imageViewAgentStatusBackground,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(binding.imageViewAgentStatusBackground.context, ColorIds.agent_status_offline)
                        )
                    )
                    binding.imageViewAgentStatusBackground.visible()
                    setPhotoPadding(Dimens.dp(4))
                } else {
                    binding.imageViewAgentStatusBackground.gone()
                    if (!hasPhoto) binding.imageViewAgentPhoto.setImageDrawable(binding.drawable(AttachmentResources.ic_mim_chat_bot_avatar))
                }
            }
            is AgentState.Unassigned -> {
                applyGradient((state as AgentState.Unassigned).colorStart, (state as AgentState.Unassigned).colorEnd, unassignedPhotoMask)
                binding.imageViewAgentGradientBackground.visible()
                // For a bot the padding stays at whatever the previous state set.
                if (!isBot) setPhotoPadding(Dimens.dp(2))
            }
        }
    }

    companion object {
        /**
         * Passed as defStyle, 0 means no default style attribute is looked up.
         */
        const val DEFAULT_VALUE = 0
    }
}
