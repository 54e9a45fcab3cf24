// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.util.List;
import java.util.Map;

/**
 * The incharge's distributors: inchargefragment/InchargeProfile (count), DistributerFragment and the
 * distributor spinners of its/DailyWorkListIncharge and WorkReportIncharge (list), incharge/DistributeDetail
 * (farmer count).
 */
public class InchargeEndpoints {

	static void register(WebService ws) {
		ws.on("totalDistributorOfIncharge", f -> ws.one("SELECT COUNT(*) AS n FROM distributors WHERE inchargeid = ?",
				f.getOrDefault("inchargeid", "")).get("n"));
		ws.on("getAllDistributor", f -> {
			List<Map<String, String>> rows = ws.rows("SELECT n.distributorid, n.inchargeid, n.distname, n.password,"
					+ " n.districtid, n.talukaid, n.villageid, n.address, n.mobileno, n.email, i.inchargename, d.district,"
					+ " t.taluka, v.village FROM distributors n JOIN incharges i ON i.inchargeid = n.inchargeid"
					+ " LEFT JOIN districts d ON d.districtid = n.districtid LEFT JOIN talukas t ON t.talukaid = n.talukaid"
					+ " LEFT JOIN villages v ON v.villageid = n.villageid WHERE n.inchargeid = ? ORDER BY n.distributorid",
					f.getOrDefault("inchargeId", ""));
			return WebService.list(rows, "No Distributor");
		});
		ws.on("totalFarmerOfDistributor", f -> ws.one("SELECT COUNT(*) AS n FROM farmers WHERE distributorid = ?",
				f.getOrDefault("distributorid", "")).get("n"));
	}
}
