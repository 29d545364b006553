/*
 * Text span that, when tapped, hands the URL given at construction to Utils.intentToBrowser.
 */
package beltanix.easymarkets.com.custom;

import android.text.style.ClickableSpan;
import android.view.View;

import beltanix.easymarkets.com.utilityclasses.other.Utils;

public class UrlClickableSpan extends ClickableSpan {

    private final String url;

    public UrlClickableSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Utils.intentToBrowser(url);
    }
}
