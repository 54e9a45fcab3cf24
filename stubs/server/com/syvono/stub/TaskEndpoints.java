// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The smart tasks of an employee (its/EmployeeTask, Activity_EmployeeTaskList), a distributor (its/TaskDealer,
 * distributor/Activity_Dealer_TaskList) and an incharge (incharge/Activity_Task, Activity_Tasklist_Incharge): the
 * list with targets and points, an effort entry, and a task's entries. One table of tasks by user type and id.
 */
public class TaskEndpoints {

	private static final Pattern UNITS = Pattern.compile("^\\s*(\\d+(\\.\\d+)?)");

	static void register(WebService ws) {
		String[][] users = { { "employee", "emp", "empid" }, { "dealer", "dealer", "distributorid" },
				{ "incharge", "incharge", "inchargeid" } };
		for (String[] u : users) {
			ws.on("get_smart_task_" + u[0], f -> tasks(ws, u[1], f.getOrDefault(u[2], "")));
			ws.on("add_smart_task_detail_" + u[0], f -> add(ws, u[1], f.getOrDefault(u[2], ""), f));
			ws.on("get_smart_task_details_" + u[0], f -> {
				List<Map<String, String>> rows = ws.rows("SELECT d.task_date, d.status, d.effort, d.conclusion FROM task_details d"
						+ " JOIN tasks t ON t.task_id = d.task_id WHERE t.usertype = ? AND t.userid = ? AND d.task_id = ?"
						+ " ORDER BY d.task_date, d.id", u[1], f.getOrDefault(u[2], ""), f.getOrDefault("task_id", ""));
				return rows.isEmpty() ? WebService.fail("No Task Detail") : WebService.success(numbered(rows));
			});
		}
	}

	/**
	 * The user's tasks by deadline. Days: total_days from start to deadline, laps_days of them gone by today,
	 * completed_days with an entry. Points: total_point = target_unit x unit_rate, expected_point its share for the
	 * days gone, achieved_point = units done x unit_rate; vb/tb performance = achieved over total / over expected.
	 */
	private static String tasks(WebService ws, String type, String id) {
		List<Map<String, String>> rows = ws.rows("SELECT task_id, task_name, start_date, deadline_date, target_unit, unit_rate,"
				+ " status FROM tasks WHERE usertype = ? AND userid = ? ORDER BY deadline_date, task_id", type, id);
		LocalDate today = LocalDate.now();
		for (int i = 0; i < rows.size(); i++) {
			Map<String, String> t = rows.get(i);
			LocalDate start = LocalDate.parse(t.get("start_date"));
			long total = ChronoUnit.DAYS.between(start, LocalDate.parse(t.get("deadline_date"))) + 1;
			long laps = Math.max(0, Math.min(total, ChronoUnit.DAYS.between(start, today) + 1));
			BigDecimal rate = new BigDecimal(t.get("unit_rate"));
			BigDecimal totalPoint = new BigDecimal(t.get("target_unit")).multiply(rate);
			BigDecimal expected = totalPoint.multiply(BigDecimal.valueOf(laps)).divide(BigDecimal.valueOf(total), 2, RoundingMode.HALF_UP);
			BigDecimal achieved = units(ws, t.get("task_id")).multiply(rate);
			Map<String, String> row = new LinkedHashMap<>();
			row.put("sr_no", String.valueOf(i + 1));
			row.put("task_id", t.get("task_id"));
			row.put("task_name", t.get("task_name"));
			row.put("deadline_date", t.get("deadline_date"));
			row.put("laps_days", String.valueOf(laps));
			row.put("target_unit", WorkEndpoints.num(t.get("target_unit")));
			row.put("unit_rate", WorkEndpoints.num(t.get("unit_rate")));
			row.put("expected_point", WorkEndpoints.num(expected));
			row.put("total_days", String.valueOf(total));
			row.put("status", t.get("status"));
			row.put("total_point", WorkEndpoints.num(totalPoint));
			row.put("achieved_point", WorkEndpoints.num(achieved));
			row.put("completed_days", ws.one("SELECT COUNT(DISTINCT task_date) AS n FROM task_details WHERE task_id = ?",
					t.get("task_id")).get("n"));
			row.put("vb_perfomance", percent(achieved, totalPoint));
			row.put("tb_perfomance", percent(achieved, expected));
			rows.set(i, row);
		}
		return WebService.list(rows, "No Task");
	}

	private static String percent(BigDecimal part, BigDecimal whole) {
		return WorkEndpoints.num(whole.signum() == 0 ? BigDecimal.ZERO
				: part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, RoundingMode.HALF_UP)) + "%";
	}

	/** The units done on a task: the leading number of each entry's effort ("4 meetings" is 4). */
	private static BigDecimal units(WebService ws, String taskId) {
		BigDecimal units = BigDecimal.ZERO;
		for (Map<String, String> d : ws.rows("SELECT effort FROM task_details WHERE task_id = ?", taskId)) {
			Matcher m = UNITS.matcher(d.get("effort"));
			if (m.find())
				units = units.add(new BigDecimal(m.group(1)));
		}
		return units;
	}

	/** Records an effort and conclusion on the user's own open task; the task is complete once its units reach the target. */
	private static String add(WebService ws, String type, String id, Map<String, String> f) {
		String taskId = f.getOrDefault("task_id", ""), effort = f.getOrDefault("effort", "").trim(),
				conclusion = f.getOrDefault("conclusion", "").trim();
		Map<String, String> task = ws.one("SELECT task_id, target_unit, status FROM tasks WHERE usertype = ? AND userid = ?"
				+ " AND task_id = ?", type, id, taskId);
		if (task == null)
			return WebService.fail("No Task");
		if (task.get("status").equals("Complete"))
			return WebService.fail("Task already complete");
		if (effort.isEmpty() || conclusion.isEmpty())
			return WebService.fail("Enter the effort and the conclusion");
		ws.insert("INSERT INTO task_details (task_id, status, effort, conclusion) VALUES (?, 'Pending', ?, ?)", taskId, effort,
				conclusion);
		if (units(ws, taskId).compareTo(new BigDecimal(task.get("target_unit"))) >= 0)
			ws.update("UPDATE tasks SET status = 'Complete' WHERE task_id = ?", taskId);
		return WebService.success("Task detail added");
	}

	private static List<Map<String, String>> numbered(List<Map<String, String>> rows) {
		for (int i = 0; i < rows.size(); i++) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("sr_no", String.valueOf(i + 1));
			row.putAll(rows.get(i));
			rows.set(i, row);
		}
		return rows;
	}
}
