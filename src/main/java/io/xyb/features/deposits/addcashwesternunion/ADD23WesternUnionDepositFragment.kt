/*
 * Runs a two-page cash deposit flow in a pager the user cannot swipe. Page 0 is a deposit form and
 * page 1 an embedded web view; both are built in code once the view exists. Their user actions
 * (submit, back, close) go to the view model. The view model's loading, top-up model, navigation
 * and view-effect flows are collected back into view updates, so page changes and exits only
 * happen when a navigation event arrives. Leaving either finishes the host activity or pops the
 * back stack, depending on a navigation argument.
 */
package io.xyb.features.deposits.addcashwesternunion

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import databinding.CashInfoBinding
import extensions.hideKeyboard
import extensions.setVisible
import io.xyb.features.deposits.DepositsLayouts
import io.xyb.features.deposits.IdRes
import io.xyb.libraries.core.base.registerOnBackPressedCallback
import io.xyb.libraries.designsystem.lib.view.nonswipeviewpager.NonSwipeViewPager
import javax.inject.Inject
import locale.LocaleManager
import model.WesternUnionCashTopUpModel
import provider.ViewModelProviderWrapper
import viewbinding.viewBinding
import viewmodel.ViewModelLazy
import views.WesternUnionDepositView
import views.WesternUnionPagerAdapter
import views.WesternUnionWebView

@AndroidEntryPoint
internal class ADD23WesternUnionDepositFragment :
    BaseViewBindingFragment(DepositsLayouts.fragmentAdd23CashInfo) {

  /********************** DI **********************/

  @Inject
  lateinit var localeManager: LocaleManager

  @Inject
  lateinit var viewModelProvider: ViewModelProviderWrapper<ADD23WesternUnionDepositViewModel>

  /********************** VIEW MODEL **********************/

  // Scoped to this fragment's store, keyed by the view model's class name
  private val viewModel: ADD23WesternUnionDepositViewModel by ViewModelLazy(
    { viewModelStore },
    ADD23WesternUnionDepositViewModel::class.qualifiedName,
    { viewModelProvider.get() }
  )

  /********************** NAV ARGS **********************/

  private val navArgs: ADD23WesternUnionDepositArgs by navArgs()

  /********************** VIEW BINDINGS **********************/

  private val binding by viewBinding(CashInfoBinding::bind)

  /********************** LAZY **********************/

  private val pagerAdapter: WesternUnionPagerAdapter by lazy {
    WesternUnionPagerAdapter()
  }

  /********************** NON-LAZY PAGES **********************/

  private val depositView get() = pagerAdapter.getPage(0) as WesternUnionDepositView
  /**
   * Both getters rely on the page order set in setupViews, so reordering that list makes these
   * casts fail.
   */
  private val webView get() = pagerAdapter.getPage(1) as WesternUnionWebView

  /********************** LIFECYCLE **********************/

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Registered at attach time, before any view exists; the callback only reports the pager
    // position and leaves the actual move to the view model.
    registerOnBackPressedCallback {
      reportCurrentPage()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    // Must follow setupViews, because the collectors use the adapter's pages and the pager it
    // wires up.
    observeViewModel()
  }

  /********************** NAVIGATION **********************/

  private fun reportCurrentPage() {
    // The view can be null when the back callback fires outside the view's lifetime; the index
    // then falls back to 0.
    val currentItem = view?.findViewById<NonSwipeViewPager>(IdRes.pager)?.currentItem ?: 0
    viewModel.goToPage(currentItem)
  }

  /********************** LOADING **********************/

  private fun onLoading(loading: Boolean) = with(binding) {
    pbLoading.setVisible(loading)
  }

  /********************** VIEWS **********************/

  private fun setupViews() = with(binding) {
    // These locals shadow the getter properties; the getters later return these same instances
    // through the adapter.
    val depositView = WesternUnionDepositView(requireContext()).apply {
      setListener(object : WesternUnionDepositView.WesternUnionDepositViewListener {

        override fun onSubmit() {
          viewModel.submit()
        }

        override fun onBack() {
          reportCurrentPage()
        }

      })
    }
    val webView = WesternUnionWebView(requireContext()).apply {
      setupWebView(localeManager)
      setListener(object : WesternUnionWebView.WesternUnionWebViewListener {

        override fun onClose() {
          // Sends index 1, the web view's own position, which is the same value reportCurrentPage
          // sends while the pager shows this page.
          viewModel.goToPage(1)
        }

      })
    }
    // List positions become pager indices: 0 for the form and 1 for the web view, matching
    // setCurrentItem and the getters.
    pagerAdapter.pages = listOf(
      depositView,
      webView
    )
    pager.adapter = pagerAdapter
  }

  /********************** COLLECT **********************/

  private fun onNavigation(navigation: ADD23WesternUnionDepositViewModel.Navigation) {
    when (navigation) {
      ADD23WesternUnionDepositViewModel.Navigation.Back -> {
        // True closes the whole host activity; false removes only this fragment.
        if (navArgs.finishOnClose) {
          requireActivity().finish()
        } else {
          popBackStack()
        }
      }
      ADD23WesternUnionDepositViewModel.Navigation.FirstPage -> {
        binding.pager.setCurrentItem(0, true)
      }
      ADD23WesternUnionDepositViewModel.Navigation.SecondPage -> {
        binding.pager.setCurrentItem(1, true)
        // Loading happens only on this event, so the web content is loaded each time the flow
        // moves to page 1 and never when the view is built.
        webView.load()
      }
    }
  }

  private fun onTopUpType(cashTopUpModel: WesternUnionCashTopUpModel) {
    depositView.setupWesternUnion(
      model = cashTopUpModel
    )
  }

  private fun onViewEffect(viewEffect: ADD23WesternUnionDepositViewModel.ViewEffect) {
    when (viewEffect) {
      is ADD23WesternUnionDepositViewModel.ViewEffect.HideKeyboard -> {
        view?.let {
          // Skipped when no view exists.
          it.hideKeyboard()
        }
      }
    }
  }

  /********************** COLLECT FLOWS **********************/

  private fun observeViewModel() {
    collectFlow(viewModel.loading(), ::onLoading)
    collectFlow(viewModel.topUpType(), ::onTopUpType)
    collectFlow(viewModel.navigation(), ::onNavigation)
    collectFlow(viewModel.viewEffect(), ::onViewEffect)
  }

  companion object
}
