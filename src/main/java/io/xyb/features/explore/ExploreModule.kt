/*
 * The explore API, and the explore deep link: the explore tab in the home host.
 */
package io.xyb.features.explore

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import deeplink.DeepLinkHandler
import io.xyb.datauser.explore.remote.ExploreApi
import io.xyb.features.home.HomeActivity
import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
object ExploreModule {
    @Provides
    fun exploreApi(retrofit: Retrofit): ExploreApi = retrofit.create()

    /** explore?entry_point=x opens the tab for that entry point (the graph's default when none). */
    @Provides
    @IntoMap
    @StringKey("explore")
    fun exploreLink(): DeepLinkHandler = DeepLinkHandler { context, link ->
        val args = ExploreTabFragmentArgs.Builder().apply { link.params["entry_point"]?.let(::setEntryPoint) }.build()
        HomeActivity.createIntent(context, R.id.explore_graph, args.toBundle())
    }
}
