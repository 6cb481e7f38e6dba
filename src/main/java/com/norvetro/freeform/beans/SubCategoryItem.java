package com.norvetro.freeform.beans;

/**
 * List item data which is used for set in the list.<br>
 * This class use for store category item information. e.g.
 * <ul>
 * <li>sub category image view</li>
 * <li>sub category folder location</li>
 * </ul>
 * 
 */
public class SubCategoryItem {

	/**
	 * folder location path of sub category image and json file location path
	 */
	String imagePath;
	/**
	 * name of parent category.
	 */
	String parentCategory;

	/**
	 * Return the folder location of sub category json file.
	 * 
	 * @return
	 */
	public String getImagePath() {
		// Returns null until setImagePath is called. parentCategory has no accessor, so only code
		// in this package can read or set it.
		return imagePath;
	}

	/**
	 * Set sub folder location of json file.
	 * 
	 * @param imagePath
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
