package com.pelvotec.tatooPhoto.ui.categories;

/**
 * Holds one category row's data. downloadState and fromDownload are compared as the strings
 * "false" and "true", not booleans.
 */
final public class CategoryItem {
	
	public String[] thumbNames;
	public int thumbCount;
	String title="";
	String key="";
	int position;
	private int thumbLoaded;
	public String downloadState="false";
	public String fromDownload="";
	
	/**
	 * Stores the thumbnail name array as given, so later changes to that array show up here.
	 */
	public CategoryItem(String key,String []thumbNamesList,String title,int position,String fromDownload,int thumbCount,int thumbLoaded,String downloadState){
		this.key=key;
		this.thumbNames=thumbNamesList;
		this.title=title;
		this.position=position;
		this.fromDownload=fromDownload;
		this.thumbCount=thumbCount;
		this.thumbLoaded=thumbLoaded;
		this.downloadState=downloadState;
	}

}
