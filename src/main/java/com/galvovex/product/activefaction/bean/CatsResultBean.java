/*
 * Models a filter-options result that holds three lists: categories, costs and regions. Each item
 * type extends AbsCatBean, whose getId and getName return that type's own id and name fields.
 * Shared code can therefore list and pick any of them the same way. Categories and regions each
 * nest child lists of their own type, which forms trees.
 */
package com.galvovex.product.activefaction.bean;

import java.io.Serializable;
import java.util.List;

public class CatsResultBean implements Serializable{

	List<CatBean> cats;
	List<CotsBean> costs;
	
	
	List<RegionBean> regions;

	public List<CatBean> getCats() {
		return cats;
	}

	public void setCats(List<CatBean> cats) {
		this.cats = cats;
	}

	public List<CotsBean> getCosts() {
		return costs;
	}

	public void setCosts(List<CotsBean> costs) {
		this.costs = costs;
	}

	public List<RegionBean> getRegions() {
		return regions;
	}

	public void setRegions(List<RegionBean> regions) {
		this.regions = regions;
	}

	/**
	 * A region may point to its parent and hold child regions in regions. childCount is a
	 * separately stored number and is not derived from that list.
	 */
	public static class RegionBean extends AbsCatBean{
		
		 RegionBean parent;
		 int regionID;
		 int childCount;
		 String regionName;
		 List<RegionBean> regions;
		 public RegionBean getParent() {
			return parent;
		}
		public void setParent(RegionBean parent) {
			this.parent = parent;
		}
		public int getRegionID() {
			return regionID;
		}
		public void setRegionID(int regionID) {
			this.regionID = regionID;
		}
		public int getChildCount() {
			return childCount;
		}
		public void setChildCount(int childCount) {
			this.childCount = childCount;
		}
		public String getRegionName() {
			return regionName;
		}
		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}
		public List<RegionBean> getRegions() {
			return regions;
		}
		public void setRegions(List<RegionBean> regions) {
			this.regions = regions;
		}
		@Override
		public int getId() {
			return regionID;
		}
		@Override
		public String getName() {
			return regionName;
		}
		 
	}
	
	 /**
	  * catID and catName back getId and getName, and cats holds the subcategories, which form a
	  * tree of any depth.
	  */
	 public static class CatBean extends AbsCatBean
	 {
		 int catID;
		 int childCount;
		 String catName;
		 List<CatBean> cats;
		public int getCatID() {
			return catID;
		}
		public void setCatID(int catID) {
			this.catID = catID;
		}
		public int getChildCount() {
			return childCount;
		}
		public void setChildCount(int childCount) {
			this.childCount = childCount;
		}
		public String getCatName() {
			return catName;
		}
		public void setCatName(String catName) {
			this.catName = catName;
		}
		public List<CatBean> getCats() {
			return cats;
		}
		public void setCats(List<CatBean> cats) {
			this.cats = cats;
		}
		@Override
		public int getId() {
			return catID;
		}
		@Override
		public String getName() {
			return catName;
		}
	 }
	 
	 /**
	  * Cost options form a flat list, with no child list and no child count.
	  */
	 public static class CotsBean extends AbsCatBean
	 {
		 int costID;
		 String costName;
		public int getCostID() {
			return costID;
		}
		public void setCostID(int costID) {
			this.costID = costID;
		}
		public String getCostName() {
			return costName;
		}
		public void setCostName(String costName) {
			this.costName = costName;
		}
		@Override
		public int getId() {
			return costID;
		}
		@Override
		public String getName() {
			return costName;
		}
		 
	 }
	 
	 /**
	  * The shared contract for all three item types. Extending it also makes every item type
	  * Serializable, so a whole result object can be serialized.
	  */
	 public abstract static class AbsCatBean implements Serializable{
		 
		 public abstract int getId();
		 public abstract String getName();
	 }
	 
}
