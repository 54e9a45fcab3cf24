// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The incharge's reports: the dealer and employee lists and the remarks on them or by category (its/fragmentreport,
 * ActivityReport, fragmentdailyreport); My Report (incharge/Fragment_My_Report: target, achievement in the days
 * asked, today's, per report category) and the Pending Report (Fragment_Pending_Report: complete, pending, long
 * pending), each for the incharge, per dealer and as the dealer's farmers, and the remarks on a pending application.
 * A report category is a step with the day its item reached it (the step before done) and the day it was done, read
 * off the farmers' stage flags and records, their work order, and the TPA and applications of their names.
 */
public class ReportEndpoints {

	private static final String WO = "CASE WHEN f.woid = '1' THEN COALESCE(f.wo_date, f.created) END";
	private static final String MS = "CASE WHEN t.material_status = 'Material Supplied' THEN t.tpa_date END";
	private static final String PLACE = " LEFT JOIN districts d ON d.districtid = f.districtid"
			+ " LEFT JOIN talukas tk ON tk.talukaid = f.talukaid LEFT JOIN villages v ON v.villageid = f.villageid";

	/** Category (names of one step) -> { reached, done, "a" for one item per application (inward no) else per farmer }. */
	private static final Map<String, String[]> STEPS = new HashMap<>();
	static {
		step("inquiry", "f.created", "f.created", "");
		step("survey", "f.created", stage("surveyid", "survey"), "");
		step("ho_inward", stage("designid", "design"), stage("paperid", "paper"), "");
		step("ho_close ho", stage("paperid", "paper"), stage("headid", "ho"), "");
		step("wo", stage("headid", "ho"), WO, "");
		step("tpa_close", WO, stage("tpaid", "tpa"), "");
		step("tpa_inward tpa", WO, "t.tpa_date", "a");
		step("ms ms_tpa", "t.tpa_date", MS, "a");
		step("ms_wo", WO, MS, "a");
		step("tr_call", "t.tpa_date", "t.trcall_date", "a");
		step("tr_done tr_pending", "t.trcall_date", "CASE WHEN t.tpa_clear = 'done' THEN t.trcall_date END", "a");
		step("tr_query", "CASE WHEN a.ggrc_query <> '0' THEN " + stage("paperid", "paper") + " END",
				"CASE WHEN a.ggrc_query = '2' THEN " + stage("headid", "ho") + " END", "a");
	}

	private static void step(String names, String reached, String done, String level) {
		for (String n : names.split(" "))
			STEPS.put(n, new String[] { reached, done, level });
	}

	/** The day a farmer's stage was done: its first completing record, else the day the farmer came in. */
	private static String stage(String flag, String stage) {
		return "CASE WHEN f." + flag + " = '1' THEN COALESCE((SELECT MIN(r.created) FROM stage_records r WHERE r.farmid = f.farmid"
				+ " AND r.stage = '" + stage + "' AND r.statusid = 1), f.created) END";
	}

	private static final String[] MY = { "inquiry", "survey", "ho_close", "ho_inward", "wo", "tpa_close", "tpa_inward", "ms",
			"tr_call", "tr_done" };
	private static final String[] MY_TARGET = { "target_inquiry", "target_survey", "close_ho_target", "inward_ho_target",
			"work_order_target", "close_tpa_target", "inward_tpa_target", "muterial_supply_target", "tr_call_target",
			"tr_done_target" };
	private static final String[] MY_ACHIEVE = { "achive_inquiry", "achive_survey", "achive_ho_close_tot",
			"achive_ho_inward_tot", "achive_workorder", "achive_tpa_close_tot", "achive_tpa_inward_tot",
			"achive_material_supply_tot", "achive_tr_call_tot", "achive_tr_done_tot" };
	private static final String[] PENDING = { "inquiry", "survey", "ho", "wo", "tpa", "tr_call", "tr_pending", "ms_wo", "ms_tpa",
			"tr_query" };
	private static final String[][] PENDING_KEYS = {
			{ "inquiry_complete", "survey_complete", "ho_complete", "wo_complete", "tpa_complete", "tr_call_complete",
					"tr_pending_complete", "mat_supply_wo_complete", "mat_supply_complete", "tr_query_complete" },
			{ "inquiry_pending", "survey_pending", "ho_pending", "wo_pending", "tpa_pending", "tr_call_pending", "tr_pending",
					"material_supply_wo_pending", "material_supply_pending", "tr_query_pending" },
			{ "inquiry_long_pending", "survey_long_pending", "ho_long_pending", "wo_long_pending", "tpa_long_pending",
					"long_pending_trcall", "tr_long_pending", "mat_sup_wo_long_pending", "mat_sup_tpa_long_pending",
					"tr_query_long_pending" } };
	private static final String[] MY_COLUMNS = { "target", "achieve_yearly", "achieve_today" };
	private static final String[] PENDING_COLUMNS = { "complete", "pending", "long_pending" };

	static void register(WebService ws) {
		ws.on("getall_dealer", f -> WebService.list(ws.rows("SELECT distributorid, distname, mobileno FROM distributors"
				+ " WHERE inchargeid = ? ORDER BY distributorid", f.getOrDefault("inchargeid", "")), "No Dealer"));
		ws.on("getall_employee", f -> WebService.list(ws.rows("SELECT empid, empname, empmobile FROM employees WHERE inchargeid = ?"
				+ " ORDER BY empid", f.getOrDefault("inchargeid", "")), "No Employee"));
		ws.on("get_category", f -> WebService.list(ws.rows("SELECT category_name, id FROM remark_categories WHERE category_type = ?"
				+ " ORDER BY id", f.getOrDefault("type", "")), "No Category"));
		// A remark of a category of the type, by an incharge; a dealer's or employee's (uid) under that incharge.
		ws.on("add_category_remark", f -> {
			String type = f.getOrDefault("category_type", ""), uid = f.getOrDefault("uid", ""),
					incharge = f.getOrDefault("incharge_id", ""), remark = f.getOrDefault("remark", "").trim();
			String person = type.equals("Dealer") ? "SELECT 1 FROM distributors WHERE distributorid = ? AND inchargeid = ?"
					: type.equals("Employee") ? "SELECT 1 FROM employees WHERE empid = ? AND inchargeid = ?" : null;
			if (remark.isEmpty() || ws.one("SELECT 1 FROM remark_categories WHERE id = ? AND category_type = ?",
					f.getOrDefault("category_id", ""), type) == null
					|| ws.one("SELECT 1 FROM incharges WHERE inchargeid = ?", incharge) == null
					|| person != null && ws.one(person, uid, incharge) == null)
				return "fail";
			ws.insert("INSERT INTO remarks (incharge_id, category_id, category_type, uid, communication, remark)"
					+ " VALUES (?, ?, ?, ?, ?, ?)", incharge, f.get("category_id"), type, person == null ? "" : uid,
					f.getOrDefault("communication", ""), remark);
			return "success";
		});
		ws.on("get_remark_list", f -> WebService.list(ws.rows("SELECT ROW_NUMBER() OVER (ORDER BY r.created DESC, r.srno DESC) AS srno,"
				+ " FORMATDATETIME(r.created, 'dd-MM-yyyy') AS \"date\", r.category_type,"
				+ " COALESCE(ds.distname, e.empname, '-') AS user_name, c.category_name, r.communication, r.remark FROM remarks r"
				+ " JOIN remark_categories c ON c.id = r.category_id"
				+ " LEFT JOIN distributors ds ON r.category_type = 'Dealer' AND ds.distributorid = r.uid"
				+ " LEFT JOIN employees e ON r.category_type = 'Employee' AND e.empid = r.uid WHERE r.incharge_id = ?"
				+ " ORDER BY srno", f.getOrDefault("incharge_id", "")), "No Remark"));

		ws.on("main_tot_sum", f -> {
			String id = f.getOrDefault("inchargeid", "");
			Map<String, String> incharge = ws.one("SELECT inchargename FROM incharges WHERE inchargeid = ?", id);
			if (incharge == null)
				return WebService.fail("No Record");
			Period p = new Period(f);
			Map<String, String> out = new LinkedHashMap<>();
			out.put("incharge_name", incharge.get("inchargename"));
			for (int i = 0; i < MY.length; i++)
				out.put(MY_TARGET[i], target(ws, p, "inchargeid", id, MY[i]));
			for (String column : new String[] { "achieve_yearly", "achieve_today" })
				for (int i = 0; i < MY.length; i++)
					out.put((column.equals("achieve_today") ? "today_" : "") + MY_ACHIEVE[i],
							count(items(ws, MY[i], "inchargeid", id), p, column));
			return WebService.success(out);
		});
		ws.on("pending_report_main_all", f -> {
			String id = f.getOrDefault("inchargeid", "");
			Map<String, String> incharge = ws.one("SELECT inchargename FROM incharges WHERE inchargeid = ?", id);
			if (incharge == null)
				return WebService.fail("No Record");
			Period p = new Period(f);
			Map<String, String> out = new LinkedHashMap<>();
			out.put("incharge_name", incharge.get("inchargename"));
			for (int c = 0; c < PENDING_COLUMNS.length; c++)
				for (int i = 0; i < PENDING.length; i++)
					out.put(PENDING_KEYS[c][i], count(items(ws, PENDING[i], "inchargeid", id), p, PENDING_COLUMNS[c]));
			return WebService.success(out);
		});
		ws.on("all_info_dealer", f -> dealers(ws, f, MY_COLUMNS,
				new String[] { "tpa_target", "achive_tpa_inward_yearly", "achive_tpa_inward_today" }));
		ws.on("dealer_info_for_pendig_report", f -> dealers(ws, f, PENDING_COLUMNS,
				new String[] { "total_tpa_complete", "total_tpa_pending", "total_tpa_long_pending" }));
		// The dealer's farmers (or their applications) behind a figure: category = report category, type = column.
		for (String name : new String[] { "all_info_farmer", "farmer_info_for_pending_report" })
			ws.on(name, f -> {
				Period p = new Period(f);
				List<Map<String, String>> rows = new ArrayList<>();
				for (Map<String, String> item : items(ws, f.getOrDefault("category", ""), "distributorid",
						f.getOrDefault("distributorid", "")))
					if (p.counts(item, f.getOrDefault("type", ""))) {
						item.keySet().removeAll(Arrays.asList("distributorid", "reached", "done"));
						rows.add(item);
					}
				return WebService.list(rows, "No Farmer");
			});
		// The remarks on an application at a step of the pending report, oldest first; the caller shows the last.
		ws.on("get_remark_pr", f -> WebService.list(ws.rows("SELECT remark AS \"Remark\" FROM pending_remarks WHERE inward_no = ?"
				+ " AND category = ? ORDER BY id", f.getOrDefault("inward_no", ""), f.getOrDefault("category", "")), "No Remark"));
		ws.on("add_remark_pr", f -> {
			String remark = f.getOrDefault("remark", "").trim(), inward = f.getOrDefault("inward_no", "");
			if (remark.isEmpty() || !STEPS.containsKey(f.getOrDefault("category", ""))
					|| ws.one("SELECT 1 FROM farmer_names WHERE id = ?", inward) == null)
				return WebService.fail("Remark Not Added");
			ws.insert("INSERT INTO pending_remarks (inward_no, category, type, remark) VALUES (?, ?, ?, ?)", inward,
					f.get("category"), f.getOrDefault("type", ""), remark);
			return WebService.success("Remark Added");
		});
	}

	/** The items of a category of the incharge's or dealer's farmers (who: inchargeid | distributorid), as list rows. */
	private static List<Map<String, String>> items(WebService ws, String category, String who, String id) {
		String[] s = STEPS.get(category);
		if (s == null)
			return new ArrayList<>();
		String item = s[2].equals("a")
				? "CAST(n.id AS VARCHAR) AS inward_no, COALESCE(NULLIF(n.regno, ''), '-') AS reg_no, n.fhac AS area,"
						+ " f.contactname AS contact_person, n.fname AS farmer_name"
				: "'-' AS inward_no, '-' AS reg_no, f.totalhac AS area, f.contactname AS contact_person,"
						+ " f.contactname AS farmer_name";
		String from = s[2].equals("a") ? " FROM farmer_names n JOIN farmers f ON f.farmid = n.farmid"
				+ " LEFT JOIN tpa t ON t.inward_no = n.id AND t.delete_status = '0'"
				+ " LEFT JOIN applications a ON a.inward_no = n.id" : " FROM farmers f";
		return ws.rows("SELECT f.distributorid, " + item + ", f.mobile AS contact_no, v.village, tk.taluka, d.district, ("
				+ s[0] + ") AS reached, (" + s[1] + ") AS done" + from + PLACE + " WHERE f." + who + " = ? ORDER BY f.farmid"
				+ (s[2].equals("a") ? ", n.id" : ""), id);
	}

	/** The incharge's dealers with their figures of the category in the columns; those with none in the column asked (type) left out. */
	private static String dealers(WebService ws, Map<String, String> f, String[] columns, String[] keys) {
		Period p = new Period(f);
		String id = f.getOrDefault("inchargeid", ""), category = f.getOrDefault("category", "");
		List<Map<String, String>> items = items(ws, category, "inchargeid", id), out = new ArrayList<>();
		int shown = Arrays.asList(columns).indexOf(f.getOrDefault("type", ""));
		for (Map<String, String> d : ws.rows("SELECT distributorid, distname FROM distributors WHERE inchargeid = ?"
				+ " ORDER BY distributorid", id)) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("distibutor_id", d.get("distributorid"));
			row.put("distibutor_name", d.get("distname"));
			List<Map<String, String>> own = new ArrayList<>();
			for (Map<String, String> item : items)
				if (item.get("distributorid").equals(d.get("distributorid")))
					own.add(item);
			for (int i = 0; i < columns.length; i++)
				row.put(keys[i], columns[i].equals("target") ? target(ws, p, "distributorid", d.get("distributorid"), category)
						: count(own, p, columns[i]));
			if (shown < 0 || !row.get(keys[shown]).equals("0"))
				out.add(row);
		}
		return WebService.list(out, "No Dealer");
	}

	private static String count(List<Map<String, String>> items, Period p, String column) {
		int n = 0;
		for (Map<String, String> item : items)
			if (p.counts(item, column))
				n++;
		return String.valueOf(n);
	}

	/** The targets of the financial year for the category: of a dealer, or of an incharge's dealers (by = its column). */
	private static String target(WebService ws, Period p, String by, String id, String category) {
		return ws.one("SELECT COALESCE(SUM(r.target), 0) AS n FROM report_targets r JOIN distributors d"
				+ " ON d.distributorid = r.distributorid WHERE d." + by + " = ? AND r.fyear = ? AND r.category = ?", id,
				p.fyFrom.getYear(), category).get("n");
	}


	/** The days asked: first_date to last_date ("d-M-yyyy") within the financial year (1 April) of sel_fyear ("12-12-<year>"). */
	static final class Period {
		final LocalDate today = LocalDate.now(), fyFrom, fyTo, from, to;

		Period(Map<String, String> f) {
			fyFrom = LocalDate.of(day(f.get("sel_fyear"), today.minusMonths(3)).getYear(), 4, 1);
			fyTo = fyFrom.plusYears(1).minusDays(1);
			LocalDate a = day(f.get("first_date"), fyFrom), b = day(f.get("last_date"), fyTo);
			from = a.isBefore(fyFrom) ? fyFrom : a;
			to = b.isAfter(fyTo) ? fyTo : b;
		}

		/**
		 * Whether an item counts in a column: target (done in the year), achieve_yearly and complete (done in the days),
		 * achieve_today (done today, in the year), pending (reached by the last day, not done), long_pending (so for
		 * more than a week).
		 */
		boolean counts(Map<String, String> item, String column) {
			LocalDate reached = day(item.get("reached"), null), done = day(item.get("done"), null);
			switch (column) {
			case "target":
				return in(done, fyFrom, fyTo);
			case "achieve_yearly":
			case "complete":
				return in(done, from, to);
			case "achieve_today":
				return in(done, today, today) && in(today, fyFrom, fyTo);
			case "pending":
				return done == null && reached != null && !reached.isAfter(to);
			case "long_pending":
				return counts(item, "pending") && reached.isBefore(today.minusDays(7));
			default:
				return false;
			}
		}

		private static boolean in(LocalDate d, LocalDate from, LocalDate to) {
			return d != null && !d.isBefore(from) && !d.isAfter(to);
		}

		/** A posted "d-M-yyyy" or a stored "yyyy-MM-dd" day; the default when there is none. */
		private static LocalDate day(String s, LocalDate none) {
			try {
				return s.indexOf('-') == 4 ? LocalDate.parse(s) : LocalDate.parse(s, DateTimeFormatter.ofPattern("d-M-uuuu"));
			} catch (RuntimeException e) {
				return none;
			}
		}
	}
}
