package com.km.customgallery;

/**
 * One grid cell of a gallery: its label and the image file it shows.
 */
public class ImageItem {
	private final String title;
	private final String imagePath;

	public ImageItem(String title, String imagePath) {
		this.title = title;
		this.imagePath = imagePath;
	}

	public String getTitle() {
		return title;
	}

	public String getImagePath() {
		return imagePath;
	}
}
