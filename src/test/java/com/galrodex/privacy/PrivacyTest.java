/*
 * Opens the consent dialog through PrivacyImpl on a Robolectric activity and checks what it shows.
 * It also checks what each choice writes to the isAgreement preference and when the callback's
 * agree runs. The callback counts agree calls, and stored() reads the preference back, giving null
 * before anything was written.
 */
package com.galrodex.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galrodex.platform.TestGame;
import com.galrodex.privacy.impl.PrivacyImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The privacy-consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
	/**
	 * JUnit makes a fresh test instance for each test, so each test gets its own activity and a
	 * counter starting at 0.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private int agreed;

	private final DodPrivacyCallback callback = new DodPrivacyCallback() {
		@Override
		public void agree() {
			agreed++;
		}

		@Override
		public void cancel() {
		}
	};

	/**
	 * Idles the main looper so work posted by Init runs before the latest dialog is read; if Init
	 * shows no dialog, the previous one comes back.
	 */
	private Dialog open() {
		new PrivacyImpl().Init(activity, callback);
		TestGame.idle();
		return ShadowDialog.getLatestDialog();
	}

	private String stored() {
		return activity.getSharedPreferences("isPrivacy", Context.MODE_PRIVATE).getString("isAgreement", null);
	}

	@Test
	public void agreeingIsRememberedAndSkipsTheNextDialog() {
		Dialog dialog = open();
		assertTrue(dialog.isShowing());
		assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("欢迎进入游戏。请您阅读并同意《用户协议》和《隐私政策》后开始游戏。",
				((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());
		assertEquals(0, agreed);

		// Agreeing must close the dialog, store yes and call agree exactly once.
		dialog.findViewById(R.id.tv_agree).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("yes", stored());
		assertEquals(1, agreed);

		// With yes stored, Init must call agree at once and show no new dialog, so the latest
		// dialog is still the first one.
		assertSame(dialog, open());
		assertEquals(2, agreed);
	}

	@Test
	public void linksStoreNoAndOpenTheirUrls() {
		TextView content = (TextView) open().findViewById(R.id.tv_1);
		Spanned text = (Spanned) content.getText();
		// The two spans must cover the bracketed names in the order the names appear in the text.
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(2, links.length);
		String[] names = {"《用户协议》", "《隐私政策》"};
		String[] urls = {"https://example.com/user-agreement.html", "https://example.com/privacy-policy.html"};
		for (int i = 0; i < 2; i++) {
			assertEquals(names[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
			// Each link click must open its URL in a VIEW intent and store no, without calling
			// agree.
			links[i].onClick(content);
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(urls[i], opened.getDataString());
			assertEquals("no", stored());
		}
		assertEquals(0, agreed);
	}
}
