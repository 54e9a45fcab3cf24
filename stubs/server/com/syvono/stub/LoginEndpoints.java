// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.util.Map;

/** login for the three user types and the GCM registration ids (its/Login, its/ServerUtilities). */
class LoginEndpoints {

	static void register(WebService ws) {
		ws.on("login", f -> {
			String user = f.getOrDefault("username", ""), password = f.getOrDefault("password", "");
			Map<String, String> row;
			switch (f.getOrDefault("type", "")) {
			case "employee":
				row = ws.one("SELECT e.empid, e.designation, e.empname, e.empmobile, e.password AS emppassword,"
						+ " e.address, d.district, t.taluka, v.village, e.email, e.distributorid, e.inchargeid"
						+ " FROM employees e" + PLACE + " WHERE e.username = ? AND e.password = ?", user, password);
				break;
			case "distributor":
				row = ws.one("SELECT e.distributorid, e.inchargeid, e.distname, e.mobileno, e.password, e.address,"
						+ " e.email, i.inchargename, d.district, t.taluka, v.village FROM distributors e"
						+ " JOIN incharges i ON i.inchargeid = e.inchargeid" + PLACE
						+ " WHERE e.username = ? AND e.password = ?", user, password);
				break;
			case "incharge":
				row = ws.one("SELECT e.inchargeid, e.inchargename, e.mobile, e.password AS inpassword,"
						+ " e.address AS inaddress, e.headquater, e.email, d.district, t.taluka, v.village"
						+ " FROM incharges e" + PLACE + " WHERE e.username = ? AND e.password = ?", user, password);
				break;
			default:
				row = null;
			}
			return row == null ? WebService.fail("Incorrect User name Password") : WebService.success(java.util.List.of(row));
		});
		ws.on("add_gcm_id", f -> gcm(ws, "emp", f.get("empid"), f.get("gcm_regid")));
		ws.on("add_gcm_id_disti", f -> gcm(ws, "dealer", f.get("disti_id"), f.get("gcm_regid")));
		ws.on("add_gcm_id_inchrg", f -> gcm(ws, "incharge", f.get("inchrg_id"), f.get("gcm_regid")));
	}

	private static final String PLACE = " LEFT JOIN districts d ON d.districtid = e.districtid"
			+ " LEFT JOIN talukas t ON t.talukaid = e.talukaid LEFT JOIN villages v ON v.villageid = e.villageid";

	/** Keeps one id per user; the answer is only logged by the app. */
	private static String gcm(WebService ws, String type, String user, String regId) throws Exception {
		if (user == null || user.isEmpty() || regId == null || regId.isEmpty())
			return "fail";
		ws.update("MERGE INTO gcm_ids (usertype, userid, gcm_regid) KEY (usertype, userid) VALUES (?, ?, ?)",
				type, user, regId);
		return "success";
	}
}
