// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The work area: the employee's daily work (fragment/WorkFragment) and its monthly lists (its/DailyWorkList,
 * DailyWorkListDist, DailyWorkListIncharge), the work reports (its/WorkReportEmp, WorkReportDist,
 * WorkReportIncharge) and the winners ranking with its popups (its/Winners). The reports and the ranking add up
 * the done stages in stage_records (status 1, dated by created) by the farmer's hectares.
 */
public class WorkEndpoints {

	private static final String PLACE = " LEFT JOIN districts di ON di.districtid = x.districtid"
			+ " LEFT JOIN talukas t ON t.talukaid = x.talukaid LEFT JOIN villages v ON v.villageid = x.villageid";

	static void register(WebService ws) {
		ws.on("getWorkDetail", f -> WebService.list(ws.rows("SELECT workid, work FROM work_types ORDER BY workid"), "No Work Type"));
		ws.on("addWorkDetail", f -> {
			java.sql.Date date;
			try {
				date = java.sql.Date.valueOf(f.getOrDefault("date", ""));
			} catch (IllegalArgumentException e) {
				return "fail";
			}
			if (ws.one("SELECT empid FROM employees WHERE empid = ?", field(f, "empid")) == null
					|| ws.one("SELECT workid FROM work_types WHERE workid = ?", field(f, "workid")) == null)
				return "fail";
			ws.insert("INSERT INTO daily_work (empid, workid, otherwork, starttime, workdate, remark, location)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?)", field(f, "empid"), field(f, "workid"), field(f, "otherwork"),
					field(f, "starttime"), date, field(f, "remark"), field(f, "location"));
			return "success";
		});
		// The month's entries of an employee; the distributor's and the incharge's lists only of their own employees.
		ws.on("getEmpDailyWork", f -> dailyWork(ws, f));
		ws.on("getDisDailyWork", f -> dailyWork(ws, f, "distributorid"));
		ws.on("getIncDailyWork", f -> dailyWork(ws, f, "distributorid", "inchargeid"));
		ws.on("getEmpworkreport", f -> report(ws, f));
		ws.on("getworkreport", f -> report(ws, f, "distributorid"));
		ws.on("getIncworkreport", f -> report(ws, f, "distributorid", "inchargeid"));

		ws.on("winners", f -> winners(ws, f, field(f, "det_type"), null, null));
		ws.on("dealer_employees", f -> winners(ws, f, "employee", "x.distributorid", field(f, "distributorid")));
		ws.on("incharge_dealers", f -> winners(ws, f, "dealer", "x.inchargeid", field(f, "inchargeid")));
		ws.on("club_dealers", f -> winners(ws, f, "dealer", "g.clubid", field(f, "clubid")));
		ws.on("cluster_dealers", f -> winners(ws, f, "dealer", "g.clusterid", field(f, "clusterid")));
	}

	/** " AND e.<key> = ?" for each key, with its posted values appended to params. */
	private static String scope(Map<String, String> f, List<Object> params, String... keys) {
		StringBuilder sql = new StringBuilder();
		for (String k : keys) {
			sql.append(" AND e.").append(k).append(" = ?");
			params.add(field(f, k));
		}
		return sql.toString();
	}

	private static String dailyWork(WebService ws, Map<String, String> f, String... keys) {
		List<Object> params = new ArrayList<>();
		try {
			params.add(Integer.parseInt(field(f, "month")));
			params.add(Integer.parseInt(field(f, "year")));
		} catch (NumberFormatException e) {
			return WebService.fail("Select a month and a year");
		}
		params.add(field(f, "empid"));
		List<Map<String, String>> rows = ws.rows("SELECT d.workdate AS date, COALESCE(d.otherwork, w.work) AS work, d.workid,"
				+ " d.worksubmitid, d.remark, d.starttime, d.location FROM daily_work d JOIN work_types w ON w.workid = d.workid"
				+ " JOIN employees e ON e.empid = d.empid WHERE MONTH(d.workdate) = ? AND YEAR(d.workdate) = ? AND d.empid = ?"
				+ scope(f, params, keys) + " ORDER BY d.workdate, d.worksubmitid", params.toArray());
		for (int i = 0; i < rows.size(); i++) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("number", String.valueOf(i + 1));
			row.putAll(rows.get(i));
			rows.set(i, row);
		}
		return WebService.list(rows, "No Work");
	}

	/** The posted day-month-year text ("5-4-2026" or "05-04-2026") as a date, or null. */
	private static java.sql.Date date(String text) {
		SimpleDateFormat dmy = new SimpleDateFormat("d-M-yyyy");
		dmy.setLenient(false);
		try {
			return new java.sql.Date(dmy.parse(text).getTime());
		} catch (ParseException | NullPointerException e) {
			return null;
		}
	}

	/** The range first..last (both days included) from the posted fields, or null if one is missing or last < first. */
	private static java.sql.Date[] range(String first, String last) {
		java.sql.Date from = date(first), to = date(last);
		return from == null || to == null || to.before(from) ? null : new java.sql.Date[] { from, to };
	}

	/** Counts per stage done by the employee in the range and the hectares of the H/O and TPA ones. */
	private static String report(WebService ws, Map<String, String> f, String... keys) {
		java.sql.Date[] range = range(field(f, "start_date"), field(f, "end_date"));
		if (range == null)
			return WebService.fail("Select a start date and an end date after it");
		List<Object> who = new ArrayList<>(Collections.singletonList(field(f, "empid")));
		if (ws.one("SELECT e.empid FROM employees e WHERE e.empid = ?" + scope(f, who, keys), who.toArray()) == null)
			return WebService.fail("No Employee");
		StringBuilder sql = new StringBuilder("SELECT");
		String[][] cols = { { "survey", "Survey" }, { "design", "Design" }, { "paper", "Paper" }, { "ho", "HO" }, { "tpa", "TPA" } };
		for (String[] c : cols)
			sql.append(" SUM(CASE WHEN r.stage = '").append(c[0]).append("' THEN 1 ELSE 0 END) AS \"").append(c[1]).append("\",");
		sql.append(" SUM(CASE WHEN r.stage = 'ho' THEN ").append(HAC).append(" ELSE 0 END) AS \"HO_Hactor\",")
				.append(" SUM(CASE WHEN r.stage = 'tpa' THEN ").append(HAC).append(" ELSE 0 END) AS \"TPA_Hactor\"")
				.append(" FROM stage_records r JOIN farmers f ON f.farmid = r.farmid WHERE r.statusid = 1 AND r.empid = ?")
				.append(" AND r.created BETWEEN ? AND ?");
		Map<String, String> row = ws.one(sql.toString(), field(f, "empid"), range[0], range[1]);
		row.replaceAll((k, v) -> num(v));
		return WebService.success(Collections.singletonList(row));
	}

	private static final String HAC = "CAST(f.totalhac AS DECIMAL(10, 2))";

	/** A number as plain text, at most 2 decimals, no trailing zeros; "" (none) is 0. */
	static String num(Object v) {
		BigDecimal n = v == null || v.toString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.toString());
		return n.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	/**
	 * The members of a level (dealer, incharge, cluster, employee, club), or of one parent for the popups, ranked by
	 * their share of the target: the hectares of the category's (ho/tpa) stage done in the range on the farmers of the
	 * type's schemes ("" = DIS and MSIS, ALL = all three), against the targets of those schemes. A member shows when it
	 * has a target or an achievement.
	 */
	private static String winners(WebService ws, Map<String, String> f, String level, String parent, String parentId) {
		String cat = field(f, "category");
		String[] schemes = { "", "DIS", "MSIS", "SIS", "ALL" };
		String[][] sets = { { "DIS", "MSIS", "MSIS" }, { "DIS", "DIS", "DIS" }, { "MSIS", "MSIS", "MSIS" }, { "SIS", "SIS", "SIS" },
				{ "DIS", "MSIS", "SIS" } };
		int type = Arrays.asList(schemes).indexOf(field(f, "type"));
		java.sql.Date[] range = range(field(f, "first_date"), field(f, "last_date"));
		// level: members' query with key k, id and name keys, achievement key, target owner type and target key
		String[] l = LEVELS.get(level);
		if (!(cat.equals("ho") || cat.equals("tpa")) || type < 0 || range == null || l == null)
			return WebService.fail("No data found");
		List<Object> p = new ArrayList<>(Arrays.asList(cat, range[0], range[1]));
		p.addAll(Arrays.asList(sets[type]));
		Map<String, BigDecimal> achieved = sums(ws.rows("SELECT " + l[3] + " AS k, SUM(" + HAC + ") AS n FROM stage_records r"
				+ " JOIN farmers f ON f.farmid = r.farmid LEFT JOIN dealer_groups g ON g.distributorid = f.distributorid"
				+ " LEFT JOIN farmer_schemes s ON s.farmid = f.farmid WHERE r.statusid = 1 AND r.stage = ? AND r.created"
				+ " BETWEEN ? AND ? AND COALESCE(s.scheme, 'DIS') IN (?, ?, ?) GROUP BY " + l[3], p.toArray()));
		p.set(0, l[4]);
		p.set(1, cat);
		p.remove(2);
		Map<String, BigDecimal> targets = sums(ws.rows("SELECT " + l[5] + " AS k, SUM(t.target) AS n FROM winner_targets t"
				+ " LEFT JOIN distributors d ON d.distributorid = t.userid LEFT JOIN dealer_groups g ON g.distributorid = t.userid"
				+ " WHERE t.usertype = ? AND t.category = ? AND t.scheme IN (?, ?, ?) GROUP BY " + l[5], p.toArray()));
		List<Map<String, String>> members = parent == null ? ws.rows(l[0] + " ORDER BY 1")
				: ws.rows(l[0] + " WHERE " + parent + " = ? ORDER BY 1", parentId);
		List<Map<String, String>> rows = new ArrayList<>();
		BigDecimal grandAchieve = BigDecimal.ZERO, grandTarget = BigDecimal.ZERO;
		for (Map<String, String> m : members) {
			BigDecimal a = achieved.getOrDefault(m.get("k"), BigDecimal.ZERO), t = targets.getOrDefault(m.get("k"), BigDecimal.ZERO);
			if (a.signum() == 0 && t.signum() == 0)
				continue;
			Map<String, String> row = new LinkedHashMap<>();
			row.put(l[1], m.get("k"));
			row.put(l[2], m.get("name"));
			if (m.containsKey("district"))
				for (String k : new String[] { "district", "taluka", "village" })
					row.put(k, m.get(k));
			row.put(cat + "_achieve", num(a));
			row.put(cat + "_target", num(t));
			rows.add(row);
			grandAchieve = grandAchieve.add(a);
			grandTarget = grandTarget.add(t);
		}
		rows.sort((x, y) -> share(y).compareTo(share(x)));
		for (int i = 0; i < rows.size(); i++) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("number", String.valueOf(i + 1));
			row.putAll(rows.get(i));
			if (parent == null) {
				row.put("grand_achieve", num(grandAchieve));
				row.put("grand_target", num(grandTarget));
			}
			rows.set(i, row);
		}
		return WebService.list(rows, "No data found");
	}

	/** The row's achievement over its target (a target of 0 counts as 1), then its achievement, for the ranking. */
	private static BigDecimal share(Map<String, String> row) {
		String cat = row.containsKey("ho_achieve") ? "ho" : "tpa";
		BigDecimal a = new BigDecimal(row.get(cat + "_achieve")), t = new BigDecimal(row.get(cat + "_target"));
		return a.divide(t.signum() == 0 ? BigDecimal.ONE : t, 6, RoundingMode.HALF_UP).add(a.movePointLeft(6));
	}

	private static Map<String, BigDecimal> sums(List<Map<String, String>> rows) {
		Map<String, BigDecimal> sums = new HashMap<>();
		for (Map<String, String> r : rows)
			if (!r.get("k").isEmpty())
				sums.put(r.get("k"), new BigDecimal(r.get("n").isEmpty() ? "0" : r.get("n")));
		return sums;
	}

	/**
	 * Per level: members (k = id, name, place), id key, name key, achievement key on stage_records r / farmers f /
	 * dealer_groups g, target owner type and target key on winner_targets t / distributors d / dealer_groups g.
	 */
	private static final Map<String, String[]> LEVELS = new HashMap<>();
	static {
		String place = ", di.district, t.taluka, v.village";
		LEVELS.put("dealer", new String[] { "SELECT x.distributorid AS k, x.distname AS name" + place + " FROM distributors x"
				+ PLACE + " LEFT JOIN dealer_groups g ON g.distributorid = x.distributorid", "distributorid", "distname",
				"f.distributorid", "dealer", "t.userid" });
		LEVELS.put("employee", new String[] { "SELECT x.empid AS k, x.empname AS name" + place + " FROM employees x" + PLACE, "empid", "empname", "r.empid", "employee", "t.userid" });
		LEVELS.put("incharge", new String[] { "SELECT x.inchargeid AS k, x.inchargename AS name" + place + " FROM incharges x"
				+ PLACE, "inchargeid", "inchargename", "f.inchargeid", "dealer", "d.inchargeid" });
		LEVELS.put("club", new String[] { "SELECT clubid AS k, name FROM clubs", "id", "name", "g.clubid", "dealer", "g.clubid" });
		LEVELS.put("cluster", new String[] { "SELECT clusterid AS k, name FROM clusters", "id", "name", "g.clusterid", "dealer",
				"g.clusterid" });
	}


	private static String field(Map<String, String> f, String name) {
		return f.getOrDefault(name, "");
	}
}
