package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (no SDK here): a named share target and the share parameters
 * the app sets on it. Only the members the app calls.
 */
public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static class ShareParams {
		private int shareType;
		private String text, site, comment, imageUrl;

		public void setShareType(int shareType) { this.shareType = shareType; }
		public int getShareType() { return shareType; }
		public void setText(String text) { this.text = text; }
		public String getText() { return text; }
		public void setSite(String site) { this.site = site; }
		public String getSite() { return site; }
		public void setComment(String comment) { this.comment = comment; }
		public String getComment() { return comment; }
		public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
		public String getImageUrl() { return imageUrl; }
	}
}
