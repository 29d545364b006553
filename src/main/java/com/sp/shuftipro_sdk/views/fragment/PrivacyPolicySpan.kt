/*
 * A clickable text span that, when tapped, launches a view intent for the given privacy policy URL
 * through the fragment.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class PrivacyPolicySpan(
        private val privacyPolicyUrl: String,
        private val fragment: PersistentIDsFragment
    ) : ClickableSpan() {

    override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
            fragment.startActivity(intent)
        }

    }
