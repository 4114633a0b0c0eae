// Stand-in for com.brandongogetap:stickyheaders' StickyLayoutManager (not served): a vertical LinearLayoutManager, no pinned headers.
package com.brandongogetap.stickyheaders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import headers.StickyHeaderDataSource

open class StickyLayoutManager(context: Context, val headerHandler: StickyHeaderDataSource) : LinearLayoutManager(context)
