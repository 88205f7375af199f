// Stand-in for Facebook's AppInviteContent and its Builder (obfuscated a_2: a(url) = setApplinkUrl, a() = build).
package com.facebook.share.model;

public class AppInviteContent {
	public final String applinkUrl;

	private AppInviteContent(String applinkUrl) { this.applinkUrl = applinkUrl; }

	public static class a_2 {
		private String applinkUrl;

		public a_2 a(String applinkUrl) { this.applinkUrl = applinkUrl; return this; }

		public AppInviteContent a() { return new AppInviteContent(applinkUrl); }
	}
}
