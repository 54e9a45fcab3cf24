// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * getTotalData: the home dashboard of the employee and the distributor (fragment/HomeFragment,
 * distributorfragment/DistributorHomeFragment); the farmer lists of its cells, the employee's next
 * follow-ups and farmer count. The counts and the lists share the stage rules here.
 */
public class HomeEndpoints {

	/** The stages in order, as the app names them (extra "status"), and their flag columns in farmers. */
	public static final String[] STAGES = { "survey", "design", "paper", "ho", "tpa" };
	private static final String[] FLAGS = { "surveyid", "designid", "paperid", "headid", "tpaid" };

	/**
	 * SQL condition on farmers for a stage ("survey" .. "tpa") in a state: "total" = that stage done,
	 * "pending" = the stage before it done (survey: none) and this one not, "late" = pending with its
	 * next date passed. An unknown stage matches nothing.
	 */
	public static String stage(String status, String state) {
		int i = java.util.Arrays.asList(STAGES).indexOf(status);
		if (i < 0)
			return "FALSE";
		if (state.equals("total"))
			return FLAGS[i] + " = '1'";
		String pending = (i == 0 ? "" : FLAGS[i - 1] + " = '1' AND ") + FLAGS[i] + " <> '1'";
		return state.equals("late") ? pending + " AND nextdate < CURRENT_DATE" : pending;
	}

	static void register(WebService ws) {
		ws.on("getTotalData", f -> {
			StringBuilder sql = new StringBuilder("SELECT COUNT(*) AS total");
			for (String s : STAGES)
				sql.append(", SUM(CASE WHEN ").append(stage(s, "total")).append(" THEN 1 ELSE 0 END) AS total").append(s)
						.append(", SUM(CASE WHEN ").append(stage(s, "pending")).append(" THEN 1 ELSE 0 END) AS panding").append(s)
						.append(", SUM(CASE WHEN ").append(stage(s, "late")).append(" THEN 1 ELSE 0 END) AS late").append(s);
			Map<String, String> row = ws.one(sql + " FROM farmers WHERE distributorid = ?", f.getOrDefault("distributorId", ""));
			Map<String, String> counts = new LinkedHashMap<>();
			for (Map.Entry<String, String> e : row.entrySet())
				counts.put(e.getKey(), e.getValue().isEmpty() ? "0" : e.getValue());
			return WebService.success(counts);
		});
		// The three farmer lists of a stage (its/HomeFarmerList*, distributor/DistributorHomeFarmerList*).
		String[][] lists = { { "getAllFarmerStatusWise", "total" }, { "getAllFarmerStatusWisePending", "pending" },
				{ "getAllFarmerStatusWisePendingLate", "late" } };
		for (String[] l : lists)
			ws.on(l[0], f -> WebService.list(ws.rows(FarmerEndpoints.FARMER_ROW + "WHERE f.distributorid = ? AND f.inchargeid = ? AND "
					+ stage(f.getOrDefault("status", ""), l[1]) + " ORDER BY f.farmid",
					f.getOrDefault("distributorid", ""), f.getOrDefault("inchargeid", "")), "No Farmer"));
		// its/FollowupList: the employee's farmers pending at the stage whose next date is set.
		ws.on("next_followup_list", f -> WebService.list(ws.rows("SELECT f.contactname, f.nextdate, f.mobile, d.district,"
				+ " v.village, t.taluka FROM farmers f" + PLACE + " WHERE f.empid = ? AND f.nextdate IS NOT NULL AND "
				+ stage(f.getOrDefault("status", ""), "pending") + " ORDER BY f.nextdate, f.farmid",
				f.getOrDefault("empid", "")), "No Followup"));
		// fragment/UserProfile: the count of the employee's farmers, as plain text.
		ws.on("totalFarmerOfEmpoyee", f -> ws.one("SELECT COUNT(*) AS n FROM farmers WHERE empid = ?",
				f.getOrDefault("empid", "")).get("n"));
	}

	static final String PLACE = " LEFT JOIN districts d ON d.districtid = f.districtid"
			+ " LEFT JOIN talukas t ON t.talukaid = f.talukaid LEFT JOIN villages v ON v.villageid = f.villageid";

}
