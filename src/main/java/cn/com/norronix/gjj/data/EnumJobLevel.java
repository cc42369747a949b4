/*
 * Builds a two-level pick list of professional title categories and the ranks inside each one, as
 * Model pairs of a code and a label. getList builds the 40 top-level categories, and getChildList
 * builds 40 lists of ranks, one per category. Each method fills its list on its first call and
 * caches it in an inherited field, parent or child. The two lists are matched only by position:
 * entry i of getList goes with list i of getChildList, so the order of adds in both methods must
 * stay in step. Neither method needs the other to be called first.
 */
package cn.com.norronix.gjj.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作级别
 */
public class EnumJobLevel extends EnumData {

	/**
	 * Returns the top-level categories. The list is created on the first call, and every later
	 * call returns that same object, so a change a caller makes to it is seen by all later
	 * callers.
	 */
	@Override
	public List<Model> getList() {
		// A null field means the list has not been built yet. Once the field is set, this branch
		// is skipped and the adds below do not run again.
		if (parent == null) {
			parent = new ArrayList<Model>();
			// Index 0 is the hot-titles entry. Its ranks are the long mixed list that getChildList
			// adds first, not a list whose codes start with 90.
			parent.add(new Model("90", "热门职称"));
			// From here on, each category code is the prefix of its ranks' codes. For example,
			// category 12 at index 1 owns ranks 122 to 125, which is the second list added in
			// getChildList.
			parent.add(new Model("12", "经济专业人员"));
			parent.add(new Model("13", "会计人员"));
			parent.add(new Model("14", "统计人员"));
			parent.add(new Model("15", "出版专业人员(编审)"));
			parent.add(new Model("16", "出版专业人员(编辑)"));
			parent.add(new Model("17", "出版专业人员(校对)"));
			parent.add(new Model("18 ", "翻译人员"));
			parent.add(new Model("19 ", "新闻专业人员(记者)"));
			parent.add(new Model("20 ", "新闻专业人员(编辑)"));
			parent.add(new Model("21 ", "图书、文博、档案、资料人员"));
			parent.add(new Model("22 ", "播音员"));
			parent.add(new Model("23 ", "卫生技术人员(医疗)"));
			parent.add(new Model("24 ", "卫生技术人员(药剂)"));
			parent.add(new Model("25 ", "卫生技术(护理)"));
			parent.add(new Model("26 ", "卫生技术人员(其他)"));
			parent.add(new Model("27 ", "工艺美术人员"));
			parent.add(new Model("28 ", "艺术人员(演员)"));
			parent.add(new Model("29 ", "艺术人员(演奏员)"));
			parent.add(new Model("30 ", "艺术人员(编剧)"));
			parent.add(new Model("31 ", "艺术人员(导演)"));
			parent.add(new Model("32 ", "艺术人员(指挥)"));
			parent.add(new Model("33 ", "艺术人员(作曲)"));
			parent.add(new Model("34 ", "艺术人员(美术)"));
			parent.add(new Model("35 ", "艺术人员(舞美设计)"));
			parent.add(new Model("36 ", "艺术人员(舞台设计)"));
			parent.add(new Model("37 ", "体育教练"));
			parent.add(new Model("38 ", "海关专业人员"));
			parent.add(new Model("39 ", "律师"));
			parent.add(new Model("40 ", "公证员"));
			// Index 30. Its ranks are coded 413 to 416, so this category's rank codes start at 3
			// rather than 1 or 2.
			parent.add(new Model("41 ", "小学教师"));
			parent.add(new Model("42 ", "船舶技术人员(驾驶)"));
			parent.add(new Model("43 ", "船舶技术人员(轮机)"));
			parent.add(new Model("44 ", "船舶技术人员(电机)"));
			parent.add(new Model("45 ", "船舶技术人员(报务)"));
			parent.add(new Model("46 ", "民用航空飞行技术人员(驾驶)"));
			parent.add(new Model("47 ", "民用航空飞行技术人员(领航)"));
			parent.add(new Model("48 ", "民用航空飞行技术人员(通信)"));
			parent.add(new Model("49 ", "民用航空飞行技术人员(机械)"));
			// The closing entry reuses code 90, the same code as index 0, so only position tells
			// the two apart. It pairs with the single-entry list added last in getChildList.
			parent.add(new Model("90", "其他"));
		}
		return parent;
	}

	/**
	 * Returns one list of ranks for each category from getList, in the same order. Like getList,
	 * it builds the result once and then caches it, here in the inherited field child.
	 */
	@Override
	public List<List<Model>> getChildList() {
		// The same null guard as in getList: the nested lists are built only while the field is
		// still null.
		if (child == null) {
			child = new ArrayList<List<Model>>();
			// List 0 matches the hot-titles category. It is flat: group headings and their ranks
			// sit side by side in one list instead of being nested.
			List<Model> dataItems1 = new ArrayList<Model>();
			// 教师
			dataItems1.add(new Model("010", "高等学校教师"));
			dataItems1.add(new Model("011", "教授"));
			dataItems1.add(new Model("012", "副教授"));
			dataItems1.add(new Model("013", "讲师"));
			dataItems1.add(new Model("014", "助教"));
			// Groups 020 through 110 skip the x1 code and start their ranks at x2, as 020 does
			// here with 022. The one exception is 060, which starts at 061 like 010.
			dataItems1.add(new Model("020", "中等专业学校教师"));
			dataItems1.add(new Model("022", "高级讲师"));
			dataItems1.add(new Model("023", "讲师"));
			dataItems1.add(new Model("024", "助理讲师"));
			dataItems1.add(new Model("025", "教员"));
			dataItems1.add(new Model("030", "技工学校教师(讲师)"));
			dataItems1.add(new Model("032", "高级讲师"));
			dataItems1.add(new Model("033", "讲师"));
			dataItems1.add(new Model("034", "助理讲师"));
			dataItems1.add(new Model("035", "教员"));
			dataItems1.add(new Model("040", "技工学校教师(实习指导)"));
			dataItems1.add(new Model("042", "高级实习指导教师"));
			dataItems1.add(new Model("043", "一级实习指导教师"));
			dataItems1.add(new Model("044", "二级实习指导教师"));
			dataItems1.add(new Model("045", "三级实习指导教师"));
			dataItems1.add(new Model("050", "中学教师"));
			dataItems1.add(new Model("052", "中学高级教师"));
			dataItems1.add(new Model("053", "中学一级教师"));
			dataItems1.add(new Model("054", "中学二级教师"));
			dataItems1.add(new Model("055", "中学三级教师"));
			// 科学研究户人员
			dataItems1.add(new Model("060", "科学研究人员"));
			dataItems1.add(new Model("061", "研究员"));
			dataItems1.add(new Model("062", "副研究员"));
			dataItems1.add(new Model("063", "助理研究员"));
			dataItems1.add(new Model("064", "研究实习员"));
			// 实验研究人员
			dataItems1.add(new Model("070", "实验人员"));
			dataItems1.add(new Model("072", "高级实验师"));
			dataItems1.add(new Model("073", "实验师"));
			dataItems1.add(new Model("074", "助理实验师"));
			dataItems1.add(new Model("075", "实验员"));
			// 工程技术人员
			dataItems1.add(new Model("080", "工程技术人员"));
			dataItems1.add(new Model("082", "高级工程师"));
			dataItems1.add(new Model("083", "工程师"));
			dataItems1.add(new Model("084", "助理工程师"));
			dataItems1.add(new Model("085", "技术员"));
			// 农业技术人员(农艺)
			dataItems1.add(new Model("090", "农业技术人员(农艺)"));
			dataItems1.add(new Model("092", "高级农艺师"));
			dataItems1.add(new Model("093", "农艺师"));
			dataItems1.add(new Model("094", "助理农艺师"));
			dataItems1.add(new Model("095", "农业技术员"));
			// 农业技术人员(兽医)
			dataItems1.add(new Model("100", "农业技术人员(兽医)"));
			dataItems1.add(new Model("102", "高级兽医师"));
			dataItems1.add(new Model("103", "兽医师"));
			dataItems1.add(new Model("104", "助理兽医师"));
			dataItems1.add(new Model("105", "兽医技术员"));
			// 农业技术人员(畜牧)
			dataItems1.add(new Model("110", "农业技术人员(畜牧)"));
			dataItems1.add(new Model("112", "高级畜牧师"));
			dataItems1.add(new Model("113", "畜牧师"));
			dataItems1.add(new Model("114", "助理畜牧师"));
			dataItems1.add(new Model("115", "畜牧技术员"));

			// Each add fixes the index of its list in child. Inserting, removing or reordering an
			// add shifts every later list away from its category in getList.
			child.add(dataItems1);

			// Index 1, for category 12. Each rank code is the category code followed by one digit,
			// running from 122 down to 125.
			List<Model> dataItems2 = new ArrayList<Model>();
			// 经济专业人员
			dataItems2.add(new Model("122", "高级经济师"));
			dataItems2.add(new Model("123", "经济师"));
			dataItems2.add(new Model("124", "助理经济师"));
			dataItems2.add(new Model("125", "经济员"));

			child.add(dataItems2);

			List<Model> dataItems3 = new ArrayList<Model>();
			// 会计人员
			dataItems3.add(new Model("132", "高级会计师"));
			dataItems3.add(new Model("133", "会计师"));
			dataItems3.add(new Model("134", "助理会计师"));
			dataItems3.add(new Model("135", "会计员"));

			child.add(dataItems3);

			List<Model> dataItems4 = new ArrayList<Model>();
			// 统计人员
			dataItems4.add(new Model("142", "高级统计师"));
			dataItems4.add(new Model("143", "统计师"));
			dataItems4.add(new Model("144", "助理统计师"));
			dataItems4.add(new Model("145", "统计员"));

			child.add(dataItems4);

			// Index 4 pairs with category 15, so its codes run from 151 to 154.
			List<Model> dataItems5 = new ArrayList<Model>();
			// 编辑
			dataItems5.add(new Model("151", "编审"));
			dataItems5.add(new Model("152", "副编审"));
			dataItems5.add(new Model("153", "编辑"));
			dataItems5.add(new Model("154", "助理编辑"));

			child.add(dataItems5);

			// Index 5, for category 16. Numbering starts at 163, so the last digit of a code does
			// not give the rank's position in the list.
			List<Model> dataItems6 = new ArrayList<Model>();
			// 技术编辑
			dataItems6.add(new Model("163", "技术编辑"));
			dataItems6.add(new Model("164", "助理技术编辑"));
			dataItems6.add(new Model("165", "技术设计员"));

			child.add(dataItems6);

			List<Model> dataItems7 = new ArrayList<Model>();
			// 校对
			dataItems7.add(new Model("173", "一级校对"));
			dataItems7.add(new Model("174", "二级校对"));
			dataItems7.add(new Model("175", "三级校对"));

			child.add(dataItems7);

			List<Model> dataItems8 = new ArrayList<Model>();
			// 翻译人员
			dataItems8.add(new Model("181", "译审"));
			dataItems8.add(new Model("182", "副译审"));
			dataItems8.add(new Model("183", "翻译"));
			dataItems8.add(new Model("184", "助理翻译"));

			child.add(dataItems8);

			List<Model> dataItems9 = new ArrayList<Model>();
			// 新闻专业人员（记者）
			dataItems9.add(new Model("191", "高级记者"));
			dataItems9.add(new Model("192", "主任记者"));
			dataItems9.add(new Model("193", "记者"));
			dataItems9.add(new Model("194", "助理记者"));

			child.add(dataItems9);

			List<Model> dataItems10 = new ArrayList<Model>();
			// 新闻专业人员（编辑）
			dataItems10.add(new Model("201", "高级编辑"));
			dataItems10.add(new Model("202", "主任编辑"));
			dataItems10.add(new Model("203", "编辑"));
			dataItems10.add(new Model("204", "助理编辑"));

			child.add(dataItems10);

			List<Model> dataItems11 = new ArrayList<Model>();
			// 图书、文博、档案、资料人员
			dataItems11.add(new Model("211", "研究馆员"));
			dataItems11.add(new Model("212", "副研究馆员"));
			dataItems11.add(new Model("213", "馆员"));
			dataItems11.add(new Model("214", "助理馆员"));
			dataItems11.add(new Model("215", "管理员"));

			child.add(dataItems11);

			List<Model> dataItems12 = new ArrayList<Model>();
			// 播音员
			dataItems12.add(new Model("221", "播音指导"));
			dataItems12.add(new Model("222", "主任播音员"));
			dataItems12.add(new Model("223", "一级播音员"));
			dataItems12.add(new Model("224", "二级播音员"));
			dataItems12.add(new Model("225", "三级播音员"));

			child.add(dataItems12);

			// Index 12 pairs with category 23. This list and the next three health lists share the
			// same five-level shape, coded x1 for the highest rank down to x5 for the lowest.
			List<Model> dataItems13 = new ArrayList<Model>();
			// 卫生技术人员(医疗)
			dataItems13.add(new Model("231", "主任医师"));
			dataItems13.add(new Model("232", "副主任医师"));
			dataItems13.add(new Model("233", "主治医师"));
			dataItems13.add(new Model("234", "医师"));
			dataItems13.add(new Model("235", "医士"));

			child.add(dataItems13);

			List<Model> dataItems14 = new ArrayList<Model>();
			// 卫生技术人员(药剂)
			dataItems14.add(new Model("241", "主任药师"));
			dataItems14.add(new Model("242", "副主任药师"));
			dataItems14.add(new Model("243", "主管药师"));
			dataItems14.add(new Model("244", "药师"));
			dataItems14.add(new Model("245", "药士"));
			child.add(dataItems14);

			List<Model> dataItems15 = new ArrayList<Model>();
			// 卫生技术人员(护理)
			dataItems15.add(new Model("251", "主任护师"));
			dataItems15.add(new Model("252", "副主任护师"));
			dataItems15.add(new Model("253", "主管护师"));
			dataItems15.add(new Model("254", "护师"));
			dataItems15.add(new Model("255", "护士"));

			child.add(dataItems15);

			List<Model> dataItems16 = new ArrayList<Model>();
			// 卫生技术人员(其他)
			dataItems16.add(new Model("261", "主任技师"));
			dataItems16.add(new Model("262", "副主任技师"));
			dataItems16.add(new Model("263", "主管技师"));
			dataItems16.add(new Model("264", "技师"));
			dataItems16.add(new Model("265", "技士"));

			child.add(dataItems16);

			List<Model> dataItems17 = new ArrayList<Model>();
			// 工艺美术人员
			dataItems17.add(new Model("272", "高级工艺美术师"));
			dataItems17.add(new Model("273", "工艺美术师"));
			dataItems17.add(new Model("274", "助理工艺美术师"));
			dataItems17.add(new Model("275", "工艺美术员"));

			child.add(dataItems17);

			List<Model> dataItems18 = new ArrayList<Model>();
			// 艺术人员(演员)
			dataItems18.add(new Model("281", "一级演员"));
			dataItems18.add(new Model("282", "二级演员"));
			dataItems18.add(new Model("283", "三级演员"));
			dataItems18.add(new Model("284", "四级演员"));

			child.add(dataItems18);

			List<Model> dataItems19 = new ArrayList<Model>();
			// 艺术人员(演奏员)
			dataItems19.add(new Model("291", "一级演奏员"));
			dataItems19.add(new Model("292", "二级演奏员"));
			dataItems19.add(new Model("293", "三级演奏员"));
			dataItems19.add(new Model("294", "四级演奏员"));

			child.add(dataItems19);

			List<Model> dataItems20 = new ArrayList<Model>();
			// 艺术人员(编剧)
			dataItems20.add(new Model("301", "一级编剧"));
			dataItems20.add(new Model("302", "二级编剧"));
			dataItems20.add(new Model("303", "三级编剧"));
			dataItems20.add(new Model("304", "四级编剧"));

			child.add(dataItems20);

			// Declared as ArrayList where the other lists use List. child.add accepts it either
			// way, so the element type of child is not affected.
			ArrayList<Model> dataItems21 = new ArrayList<Model>();
			// 艺术人员(导演)
			dataItems21.add(new Model("311", "一级导演"));
			dataItems21.add(new Model("312", "二级导演"));
			dataItems21.add(new Model("313", "三级导演"));
			dataItems21.add(new Model("314", "四级导演"));

			child.add(dataItems21);

			List<Model> dataItems22 = new ArrayList<Model>();
			// 艺术人员(指挥)
			dataItems22.add(new Model("321", "一级指挥"));
			dataItems22.add(new Model("322", "二级指挥"));
			dataItems22.add(new Model("323", "三级指挥"));
			dataItems22.add(new Model("324", "四级指挥"));

			child.add(dataItems22);

			List<Model> dataItems23 = new ArrayList<Model>();
			// 艺术人员(作曲)
			dataItems23.add(new Model("331", "一级作曲"));
			dataItems23.add(new Model("332", "二级作曲"));
			dataItems23.add(new Model("333", "三级作曲"));
			dataItems23.add(new Model("334", "四级作曲"));

			child.add(dataItems23);

			List<Model> dataItems24 = new ArrayList<Model>();
			// 艺术人员(美术)
			dataItems24.add(new Model("341", "一级美术师"));
			dataItems24.add(new Model("342", "二级美术师"));
			dataItems24.add(new Model("343", "三级美术师"));
			dataItems24.add(new Model("344", "美术员"));

			child.add(dataItems24);

			List<Model> dataItems25 = new ArrayList<Model>();
			// 艺术人员(舞美设计)
			dataItems25.add(new Model("351", "一级舞美设计师"));
			dataItems25.add(new Model("352", "二级舞美设计师"));
			dataItems25.add(new Model("353", "三级舞美设计师"));
			dataItems25.add(new Model("354", "舞美设计员"));

			child.add(dataItems25);

			List<Model> dataItems26 = new ArrayList<Model>();
			// 艺术人员(舞台设计)
			dataItems26.add(new Model("362", "主任舞台技师"));
			dataItems26.add(new Model("363", "舞台技师"));
			dataItems26.add(new Model("364", "舞台技术员"));

			child.add(dataItems26);

			List<Model> dataItems27 = new ArrayList<Model>();
			// 体育教练
			dataItems27.add(new Model("372", "主教练"));
			dataItems27.add(new Model("373", "教练"));
			dataItems27.add(new Model("374", "助理教练"));

			child.add(dataItems27);

			List<Model> dataItems28 = new ArrayList<Model>();
			// 海关专业人员
			dataItems28.add(new Model("382", "高级关务监督"));
			dataItems28.add(new Model("383", "关务监督"));
			dataItems28.add(new Model("384", "助理关务监督"));
			dataItems28.add(new Model("385", "监督员"));

			child.add(dataItems28);

			List<Model> dataItems29 = new ArrayList<Model>();
			// 律师
			dataItems29.add(new Model("391", "一级律师"));
			dataItems29.add(new Model("392", "二级律师"));
			dataItems29.add(new Model("393", "三级律师"));
			dataItems29.add(new Model("394", "四级律师"));
			dataItems29.add(new Model("395", "律师助理"));

			child.add(dataItems29);

			List<Model> dataItems30 = new ArrayList<Model>();
			// 公证人员
			dataItems30.add(new Model("401", "一级公证员"));
			dataItems30.add(new Model("402", "二级公证员"));
			dataItems30.add(new Model("403", "三级公证员"));
			dataItems30.add(new Model("404", "四级公证员"));
			dataItems30.add(new Model("405", "公证员助理"));

			child.add(dataItems30);

			List<Model> dataItems31 = new ArrayList<Model>();
			// 小学教师
			dataItems31.add(new Model("413", "小学高级教师"));
			dataItems31.add(new Model("414", "小学一级教师"));
			dataItems31.add(new Model("415", "小学二级教师"));
			dataItems31.add(new Model("416", "小学三级教师"));

			child.add(dataItems31);

			// Lists 31 to 38 cover the ship and civil aviation categories 42 to 49. Each has three
			// or four ranks, coded as the category code plus one digit that starts at 2.
			List<Model> dataItems32 = new ArrayList<Model>();
			// 船舶技术人员--驾驶
			dataItems32.add(new Model("422", "高级船长"));
			dataItems32.add(new Model("423", "船长(大副)"));
			dataItems32.add(new Model("424", "二副"));
			dataItems32.add(new Model("425", "三副"));

			child.add(dataItems32);

			List<Model> dataItems33 = new ArrayList<Model>();
			// 船舶技术人员--轮机
			dataItems33.add(new Model("432", "高级轮机长"));
			dataItems33.add(new Model("433", "轮机长(大管轮)"));
			dataItems33.add(new Model("434", "二管轮"));
			dataItems33.add(new Model("435", "三管轮"));

			child.add(dataItems33);

			List<Model> dataItems34 = new ArrayList<Model>();
			// 船舶技术人员--电机
			dataItems34.add(new Model("442", "高级电机员"));
			dataItems34.add(new Model("443", "通用电机员(一等电机员)"));
			dataItems34.add(new Model("444", "二等电机员"));

			child.add(dataItems34);

			List<Model> dataItems35 = new ArrayList<Model>();
			// 船舶技术人员--报务
			dataItems35.add(new Model("452", "高级报务员"));
			dataItems35.add(new Model("453", "通用报务员(一等报务员)"));
			dataItems35.add(new Model("454", "二等报务员"));
			dataItems35.add(new Model("455", "限用报务员"));

			child.add(dataItems35);

			List<Model> dataItems36 = new ArrayList<Model>();
			// 民用航空飞行技术人员--驾驶
			dataItems36.add(new Model("462", "一级飞行员"));
			dataItems36.add(new Model("463", "二级飞行员"));
			dataItems36.add(new Model("464", "三级飞行员"));
			dataItems36.add(new Model("465", "四级飞行员"));

			child.add(dataItems36);

			List<Model> dataItems37 = new ArrayList<Model>();
			// 民用航空飞行技术人员--领航
			dataItems37.add(new Model("472", "一级领航员"));
			dataItems37.add(new Model("473", "二级领航员"));
			dataItems37.add(new Model("474", "三级领航员"));
			dataItems37.add(new Model("475", "四级领航员"));

			child.add(dataItems37);

			List<Model> dataItems38 = new ArrayList<Model>();
			// 民用航空飞行技术人员--通信
			dataItems38.add(new Model("482", "一级飞行通信员"));
			dataItems38.add(new Model("483", "二级飞行通信员"));
			dataItems38.add(new Model("484", "三级飞行通信员"));
			dataItems38.add(new Model("485", "四级飞行通信员"));

			child.add(dataItems38);

			List<Model> dataItems39 = new ArrayList<Model>();
			// 民用航空飞行技术人员--机械
			dataItems39.add(new Model("492", "一级飞行机械员"));
			dataItems39.add(new Model("493", "二级飞行机械员"));
			dataItems39.add(new Model("494", "三级飞行机械员"));
			dataItems39.add(new Model("495", "四级飞行机械员"));

			child.add(dataItems39);
			
			// The last list, index 39, holds one entry with code 90, the same code and label as
			// the category it belongs to.
			List<Model> dataItems40 = new ArrayList<Model>();
			//其他 
			dataItems40.add(new Model("90", "其他"));

			// After this add, child holds 40 lists, one for each of the 40 entries in getList.
			child.add(dataItems40);
		}
		// Repeated calls return this same cached object, so changes made through it persist for
		// later callers.
		return child;
	}

}
