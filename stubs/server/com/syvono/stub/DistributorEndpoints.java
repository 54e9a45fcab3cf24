// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.util.List;
import java.util.Map;

/**
 * A distributor's employees and an employee's farmers (distributorfragment/EmployeeFragment and
 * DistributorProfile, distributor/EmployeeDetail, common/FarmerList, common/EmployeeList, the work
 * report and daily work screens).
 */
public class DistributorEndpoints {

	static void register(WebService ws) {
		ws.on("getEmployee", f -> {
			List<Map<String, String>> rows = ws.rows("SELECT e.empid, e.distributorid, e.inchargeid, e.empname,"
					+ " e.empmobile, e.password AS emppassword, e.designation, e.address, e.email, n.distname,"
					+ " d.district, t.taluka, v.village FROM employees e JOIN distributors n ON n.distributorid = e.distributorid"
					+ " LEFT JOIN districts d ON d.districtid = e.districtid LEFT JOIN talukas t ON t.talukaid = e.talukaid"
					+ " LEFT JOIN villages v ON v.villageid = e.villageid WHERE e.distributorid = ? ORDER BY e.empid",
					f.getOrDefault("distributorId", ""));
			return WebService.list(rows, "No Employee");
		});
		ws.on("totalEmployeeOfDistributor", f -> ws.one("SELECT COUNT(*) AS n FROM employees WHERE distributorid = ?",
				f.getOrDefault("distributorid", "")).get("n"));
		ws.on("getAllEmployeeFarmer", f -> {
			List<Map<String, String>> rows = ws.rows(FarmerEndpoints.FARMER_ROW + "WHERE f.empid = ? ORDER BY f.farmid",
					f.getOrDefault("empid", ""));
			return WebService.list(rows, "No Farmer");
		});
	}
}
