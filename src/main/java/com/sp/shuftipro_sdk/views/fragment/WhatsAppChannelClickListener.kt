/*
 * Handles picking WhatsApp on the channel chooser: it hides the chooser, sets the WhatsApp flag,
 * swaps the subheading phrase and, when the shared flag is set, calls sendCode for the current
 * request.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.view.View

import com.sp.shuftipro_sdk.utilities.SPUtils

import kotlin.jvm.internal.Ref

class WhatsAppChannelClickListener(private val fragment: PhoneFragment, private val isDataShow: Ref.BooleanRef): (View)-> Unit {
    override fun invoke(view: View) {
        fragment.binding.clSupportedChannels.visibility = View.GONE
        fragment.viewModel.useWhatsapp = true
        fragment.binding.tvSubheading.text = SPUtils.fetchPhraseAgainstID(fragment.mainViewModel.phrases,"11712")
        if(isDataShow.element) {
            fragment.viewModel.sendCode("sms", fragment.mainViewModel.requestId)
        }
    }
}
