package com.norvetro.freeform.beans;

/**
 * Sub sticker category item object, which is used for providing sub categories Imge name, jsonfile
 * name and location of images.
 * 
 */
public class CategoryItem {
	
	/**
	 * These fields are package-private, so code in this package can set them without the setters.
	 * Every field stays null until it is set.
	 */
	String CategoryName;
	String JsonFileName;
	String BasePath;
	/**
	 * Image name, which is set to parent category item view.
	 */
	String IconIamgeName; 
	
	/**
	 * Return sub category name.
	 * @return String categoryName;
	 */
	public String getCategoryName() {
		return CategoryName;
	}
	
	/**
	 * Set sub category name.
	 * @param categoryName String is sub category name
	 */
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}
	
	/**
	 * Return json file name.
	 * @return String JsonFileName
	 */
	public String getJsonFileName() {
		return JsonFileName;
	}
	
	/**
	 * Set json file name.
	 * @param jsonFileName String is json file name 
	 */
	public void setJsonFileName(String jsonFileName) {
		JsonFileName = jsonFileName;
	}
	
	/**
	 * Return folder location path of sub category files.
	 * @return String BasePath
	 */
	public String getBasePath() {
		// Returned exactly as stored; no path separator is added.
		return BasePath;
	}
	
	/**
	 * Set sub category folder location path.
	 * @param basePath String BasePath is folder location path
	 */
	public void setBasePath(String basePath) {
		BasePath = basePath;
	}
	
	/**
	 * Return Image name for category view.
	 * @return String IconIamgeName
	 */
	public String getIconIamgeName() {
		return IconIamgeName;
	}
	
	
	/**
	 * Set Image name for category view.
	 * @param iconIamgeName
	 */
	public void setIconIamgeName(String iconIamgeName) {
		IconIamgeName = iconIamgeName;
	}
}
