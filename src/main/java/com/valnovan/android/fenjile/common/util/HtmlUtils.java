package com.valnovan.android.fenjile.common.util;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the help texts, which are kept as HTML in the string resources, into styled text.
 */
public class HtmlUtils
{
	public static Spanned fromHtml(String html)
	{
		// Null is treated as an empty string, giving empty styled text.
		return Html.fromHtml(html == null ? "" : html);
	}
}
