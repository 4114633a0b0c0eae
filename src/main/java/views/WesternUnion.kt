/*
 * The two pages of the Western Union cash deposit: the deposit details with submit and back, and the agent finder
 * page (from the backend) with close; the pager adapter holds them in order.
 */
package views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import io.xyb.features.deposits.R
import io.xyb.libraries.core.network.NetworkSettings
import locale.LocaleManager
import model.WesternUnionCashTopUpModel

/**
 * A vertical column: the details text, the find-agent button, then the back button; the buttons do
 * nothing until setListener is called.
 */
class WesternUnionDepositView(context: Context) : LinearLayout(context) {
    interface WesternUnionDepositViewListener {
        fun onSubmit()
        fun onBack()
    }

    /**
     * Gets a fixed id, and setupWesternUnion fills its text.
     */
    private val details = TextView(context).apply { id = R.id.westernUnionDetails }
    private var listener: WesternUnionDepositViewListener? = null

    init {
        orientation = VERTICAL
        addView(details)
        addView(Button(context).apply {
            setText(R.string.deposits_western_union_find_agent)
            setOnClickListener { listener?.onSubmit() }
        })
        addView(Button(context).apply {
            setText(R.string.deposits_western_union_back)
            setOnClickListener { listener?.onBack() }
        })
    }

    fun setListener(listener: WesternUnionDepositViewListener) {
        this.listener = listener
    }

    fun setupWesternUnion(model: WesternUnionCashTopUpModel) {
        // The model's reference and its minimum and maximum amounts fill the string resource's
        // placeholders in that order.
        details.text = context.getString(R.string.deposits_western_union_details, model.reference, model.minimumAmount, model.maximumAmount)
    }
}

/**
 * A close button above a WebView that fills the rest of the column.
 */
class WesternUnionWebView(context: Context) : LinearLayout(context) {
    interface WesternUnionWebViewListener {
        fun onClose()
    }

    private val web = WebView(context)
    /**
     * Stays "en" until setupWebView runs, so load needs setupWebView first for the page to use the
     * app's language.
     */
    private var language = "en"
    private var listener: WesternUnionWebViewListener? = null

    init {
        orientation = VERTICAL
        addView(Button(context).apply {
            setText(R.string.deposits_western_union_close)
            setOnClickListener { listener?.onClose() }
        })
        addView(web, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setupWebView(localeManager: LocaleManager) {
        // Only the language code is kept, such as "de" for a German locale.
        language = localeManager.currentLocale().locale.language
    }

    fun setListener(listener: WesternUnionWebViewListener) {
        this.listener = listener
    }

    /** The agent finder page, in the app's language, from the backend. */
    fun load() = web.loadUrl(NetworkSettings(context).url("western-union/agents?lang=$language"))
}

/**
 * Holds ready-made views rather than building them, and getCount reads pages, so the list must be
 * set before the pager uses the adapter.
 */
class WesternUnionPagerAdapter : PagerAdapter() {
    var pages: List<View> = emptyList()

    fun getPage(position: Int): View = pages[position]

    override fun getCount() = pages.size

    /**
     * Each page's key is its own view, so only that same instance matches.
     */
    override fun isViewFromObject(view: View, page: Any) = view === page

    /**
     * Adds the existing view to the container and returns it as the key; destroyItem removes it
     * again, so the same view is reused each time.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position].also(container::addView)

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)
}
