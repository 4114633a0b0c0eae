/*
 * A text link whose whole look comes from one of three text appearance styles. The style is picked
 * from the type attribute at construction or later through setType.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import io.xyb.libraries.designsystem.lib.R
import logging.AppLogger

class LinkButton
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : AppCompatTextView(context, attrs, defStyleAttr) {
        enum class LinkType {
            PRIMARY,
            DESTRUCTIVE,
            INVERSE,
        }

        init {
            var linkType = LinkType.PRIMARY
            if (attrs != null) {
                val a =
                    context.obtainStyledAttributes(
                        attrs,
                        R.styleable.LinkButton,
                        defStyleAttr,
                        0,
                    )
                try {
                    // The attribute is read as an index into the enum entries, with 0 (PRIMARY) as
                    // the default. An out-of-range value throws, is logged, and PRIMARY is kept.
                    linkType = LinkType.entries[a.getInt(R.styleable.LinkButton_type, 0)]
                } catch (e: Exception) {
                    AppLogger.tag("Link").error("There was an error loading attributes.")
                } finally {
                    a.recycle()
                }
            }
            // Runs even without attributes, so a view created in code still gets the PRIMARY
            // appearance.
            setType(linkType)
        }

        fun setType(type: LinkType) {
            val id =
                when (type) {
                    LinkType.PRIMARY -> R.style.LinkPrimary
                    LinkType.DESTRUCTIVE -> R.style.LinkDestructive
                    LinkType.INVERSE -> R.style.LinkInverse
                }
            // Applies the style's text attributes over the current ones, so calling setType again
            // switches the look.
            TextViewCompat.setTextAppearance(this, id)
        }
    }
