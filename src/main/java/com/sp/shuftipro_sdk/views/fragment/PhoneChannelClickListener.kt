/*
 * Handles picking SMS on the channel chooser: it hides the chooser, turns WhatsApp off, swaps the
 * subheading phrase and, when the shared flag is set, requests an SMS code.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View

import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlin.jvm.internal.Ref

class PhoneChannelClickListener(private val fragment: PhoneFragment, private val isDataShow: Ref.BooleanRef): (View)-> Unit {
    override fun invoke(view: View) {
        fragment.binding.clSupportedChannels.visibility = View.GONE
        fragment.viewModel.useWhatsapp = false
        fragment.binding.tvSubheading.text = SPUtils.fetchPhraseAgainstID(fragment.mainViewModel.phrases,"3873")
        if(isDataShow.element) {
            fragment.viewModel.sendCode("sms", fragment.mainViewModel.requestId)
        }
    }
}
