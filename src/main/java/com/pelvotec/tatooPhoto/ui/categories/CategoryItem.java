package com.pelvotec.tatooPhoto.ui.categories;

/**
 * Holds one category row's data. downloadState and thumbsCached are compared as the strings
 * "false" and "true", not booleans.
 */
final public class CategoryItem {
	
	public String[] thumbNames;
	public int thumbCount;
	String title="";
	String key="";
	int variantCount;
	private int revision;
	public String downloadState="false";
	public String thumbsCached="";
	
	/**
	 * Stores the thumbnail name array as given, so later changes to that array show up here.
	 */
	public CategoryItem(String k,String []thumbNamesList,String t,int vCount,String thumbsCached,int thumbCount,int revision,String downloadState){
		this.key=k;
		this.thumbNames=thumbNamesList;
		this.title=t;
		this.variantCount=vCount;
		this.thumbsCached=thumbsCached;
		this.thumbCount=thumbCount;
		this.revision=revision;
		this.downloadState=downloadState;
	}

}
