// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The TPA lists of a distributor's applications (its/Fragment_TPA_TR_Status, Fragment_TPA_Clear,
 * Fragment_TR_Pendning, Fragment_TR_Done, Fragment_Installtion and the distributor's twins), the TR call,
 * the TR pending and installation remarks; the notifications of the three kinds of user.
 */
public class TpaEndpoints {

	/** A list row as the TPA screens read it; dc_file/fac_file are names here, full URLs in the reply. */
	private static final String ROW = "SELECT t.inward_no AS fname, f.empid, f.farmid, n.fname AS farmername,"
			+ " f.contactname, f.mobile AS mobileno, f.districtid, f.talukaid, f.villageid, n.fhac AS area,"
			+ " n.regno AS online_reg_no, t.duplicate_reg_no, d.district, tk.taluka, v.village,"
			+ " CONCAT(t.tpa_status, CASE t.tpa_clear WHEN 'done' THEN ' / TR Done' WHEN 'pending' THEN ' / TR Pending'"
			+ " ELSE '' END) AS tpa_status, t.material_status, t.payment_status,"
			+ " FORMATDATETIME(t.tpa_date, 'dd-MM-yyyy') AS tpa_date, t.dc_no, t.dc_file, t.fac_file, t.delete_status"
			+ " FROM tpa t JOIN farmers f ON f.farmid = t.farmid JOIN farmer_names n ON n.id = t.inward_no"
			+ " LEFT JOIN districts d ON d.districtid = f.districtid LEFT JOIN talukas tk ON tk.talukaid = f.talukaid"
			+ " LEFT JOIN villages v ON v.villageid = f.villageid WHERE f.distributorid = ? AND t.delete_status = '0' AND ";

	/** TPA done and the TR call not done; material supplied and the TPA not cleared. */
	private static final String CLEAR = "t.tpa_date IS NOT NULL AND COALESCE(t.tpa_clear, '') <> 'done'";
	private static final String INSTALL = "t.material_status = 'Material Supplied' AND COALESCE(t.tpa_clear, '') <> 'done'";

	static void register(WebService ws) {
		String[][] lists = { { "get_tpa_data", "TRUE" }, { "get_tpaclear_data", CLEAR },
				{ "get_trpending_service", "t.tpa_clear = 'pending'" }, { "get_trdone_service", "t.tpa_clear = 'done'" },
				{ "get_mut_sup_don_btnt_tpclr", INSTALL } };
		for (String[] l : lists)
			ws.on(l[0], f -> {
				List<Map<String, String>> rows = ws.rows(ROW + l[1] + " ORDER BY t.inward_no",
						f.getOrDefault("distributorid", ""));
				for (Map<String, String> r : rows)
					for (String k : new String[] { "dc_file", "fac_file" })
						if (!r.get(k).isEmpty())
							r.put(k, ws.url + "/upload/" + r.get(k));
				return rows.isEmpty() ? WebService.fail("No Farmer Available")
						: WebService.success(Collections.singletonList(Collections.singletonMap("emp", rows)));
			});
		// Fragment_TPA_Clear's TR call: tpa_status "done" | "pending" with a remark.
		ws.on("get_trcall_info", f -> {
			String inward = f.getOrDefault("inward_no", ""), status = f.getOrDefault("tpa_status", "");
			String remark = f.getOrDefault("trcall_remark", "").trim();
			Map<String, String> row = ws.one("SELECT tpa_clear FROM tpa WHERE inward_no = ? AND tpa_date IS NOT NULL", inward);
			if (row == null)
				return "fail";
			if (row.get("tpa_clear").equals("done"))
				return "already";
			if (remark.isEmpty() || !(status.equals("done") || status.equals("pending")))
				return "fail";
			ws.update("UPDATE tpa SET tpa_clear = ?, trcall_date = CURRENT_DATE, trcall_remark = ? WHERE inward_no = ?",
					status, remark, inward);
			return "success";
		});
		ws.on("add_trpending_remark", f -> remark(ws, f, "tr_pending", "t.tpa_clear = 'pending'", "tr_pending_service_remark"));
		ws.on("add_installation_remark", f -> remark(ws, f, "installation", INSTALL, "remark_installation"));
		// Notification_Employee, Dealer_Notification, Incharge_Notification: newest first, numbered.
		String[][] notes = { { "get_noti_employee", "emp", "empid" }, { "get_noti_dealer", "dealer", "distributorid" },
				{ "get_noti_incharge", "incharge", "inchargeid" } };
		for (String[] n : notes)
			ws.on(n[0], f -> {
				List<Map<String, String>> rows = ws.rows("SELECT ROW_NUMBER() OVER (ORDER BY u.noti_date DESC, u.id DESC)"
						+ " AS sr_no, FORMATDATETIME(u.noti_date, 'dd-MM-yyyy') AS noti_date, u.description"
						+ " FROM user_notifications u WHERE u.usertype = ? AND u.userid = ? ORDER BY sr_no",
						n[1], f.getOrDefault(n[2], ""));
				return WebService.list(rows, "No Notification");
			});
	}

	/** Records a remark on a row of a list (where); {"success":"Remark Added"}, else "Remark Not Added". */
	private static String remark(WebService ws, Map<String, String> f, String column, String where, String field)
			throws Exception {
		String remark = f.getOrDefault(field, "").trim();
		int n = remark.isEmpty() ? 0 : ws.update("UPDATE tpa t SET " + column + "_remark = ?, " + column
				+ "_date = CURRENT_DATE WHERE t.inward_no = ? AND " + where, remark, f.getOrDefault("inward_no", ""));
		return WebService.success(n > 0 ? "Remark Added" : "Remark Not Added");
	}
}
