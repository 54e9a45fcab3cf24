// Part of the web-service replacement (stubs/server): see WebService.java.
package com.syvono.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The farmer area: inquiries (fragment/FragmentEmployee), places, sources and companies, the stage
 * screens (its/SurveyInfo, DesignInfo, PaperInfo, HoInfo, WorkReceiveInfo), the names under a farmer
 * (its/FarmerDetailActivity) and their work-order files (its/WorkOrderInfo: an application's orderfile, 30-application.sql).
 */
public class FarmerEndpoints {

	/** A farmer row as the farmer lists read it; append WHERE/ORDER on f. */
	public static final String FARMER_ROW = "SELECT f.empid, f.farmid, f.inqid, f.surveyid, f.designid, f.paperid, f.headid,"
			+ " f.tpaid, f.woid, f.contactname, f.mobile, f.districtid, f.talukaid, f.villageid, f.phone, f.email, f.bdate,"
			+ " f.totalhac, f.driphac, f.company, f.expectedhac, f.expecteddate, f.sourceid, d.district, t.taluka, v.village,"
			+ " s.source FROM farmers f LEFT JOIN districts d ON d.districtid = f.districtid"
			+ " LEFT JOIN talukas t ON t.talukaid = f.talukaid LEFT JOIN villages v ON v.villageid = f.villageid"
			+ " LEFT JOIN sources s ON s.sourceid = f.sourceid ";

	/** The stages (as in HomeEndpoints.STAGES) and the key stem of each one's endpoints, replies and flag. */
	private static final String[] KEYS = { "survey", "design", "paper", "head", "tpa" };
	private static final String[] NAMES = { "Survey", "Design", "Paper", "Ho", "Tpa" };

	static void register(WebService ws) {
		ws.on("getAllFarmer", f -> WebService.list(ws.rows(FARMER_ROW + "WHERE f.distributorid = ? ORDER BY f.farmid DESC",
				f.getOrDefault("distributorid", "")), "No Farmer"));
		ws.on("getDistrict", f -> WebService.list(ws.rows("SELECT districtid, district FROM districts ORDER BY districtid"), "No District"));
		ws.on("getTaluka", f -> WebService.list(ws.rows("SELECT talukaid, districtid, taluka FROM talukas WHERE districtid = ? ORDER BY talukaid",
				f.getOrDefault("districtId", "")), "No Taluka"));
		ws.on("getVillage", f -> WebService.list(ws.rows("SELECT villageid, districtid, talukaid, village FROM villages"
				+ " WHERE districtid = ? AND talukaid = ? ORDER BY villageid", f.getOrDefault("districtId", ""),
				f.getOrDefault("talukaId", "")), "No Village"));
		ws.on("getSource", f -> WebService.list(ws.rows("SELECT sourceid, source FROM sources ORDER BY sourceid"), "No Source"));
		ws.on("getcompany", f -> WebService.list(ws.rows("SELECT companyid, company_name FROM companies ORDER BY companyid"), "No Company"));

		ws.on("addFarmerDetail", f -> {
			if (ws.one("SELECT farmid FROM farmers WHERE mobile = ?", f.getOrDefault("mobile", "")) != null)
				return "already inserted";
			String id = ws.insert("INSERT INTO farmers (empid, distributorid, inchargeid, contactname, mobile, phone, email, bdate,"
					+ " totalhac, driphac, company, expectedhac, expecteddate, sourceid, districtid, talukaid, villageid)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", field(f, "empid"), field(f, "distributorid"),
					field(f, "inchargeid"), field(f, "contactname"), field(f, "mobile"), field(f, "phone"), field(f, "email"),
					field(f, "bdate"), field(f, "totalhac"), field(f, "driphac"), field(f, "company"), field(f, "expectedhac"),
					field(f, "expecteddate"), field(f, "sourceId"), field(f, "districtid"), field(f, "talukaid"), field(f, "villageid"));
			ws.update("UPDATE farmers SET inqid = farmid WHERE farmid = ?", id);
			return "success";
		});

		for (int i = 0; i < KEYS.length; i++) {
			final int stage = i;
			ws.on("get" + NAMES[i] + "Detail", f -> WebService.list(ws.rows("SELECT statusid AS " + KEYS[stage] + "id, status AS " + KEYS[stage]
					+ "status FROM stage_status WHERE stage = ? ORDER BY statusid", HomeEndpoints.STAGES[stage]), "No Status"));
			ws.on("add" + NAMES[i] + "Information", f -> addStage(ws, f, stage));
		}

		ws.on("getFarmerNames", f -> WebService.list(ws.rows("SELECT n.id, n.fname, n.fhac, f.paperid, n.regno FROM farmer_names n"
				+ " JOIN farmers f ON f.farmid = n.farmid WHERE n.farmid = ? ORDER BY n.id", f.getOrDefault("farmid", "")), "No Name"));
		ws.on("getNames", f -> WebService.list(ws.rows("SELECT id, fname FROM farmer_names WHERE farmid = ? ORDER BY id",
				f.getOrDefault("farmid", "")), "No Name"));
		ws.on("addMoreFarmer", f -> {
			if (!field(f, "id").isEmpty())
				return ws.update("UPDATE farmer_names SET fname = ?, fhac = ? WHERE id = ? AND farmid = ?", field(f, "fname"),
						field(f, "fhac"), field(f, "id"), field(f, "farmid")) == 1 ? "success" : "fail";
			if (ws.one("SELECT farmid FROM farmers WHERE farmid = ?", field(f, "farmid")) == null)
				return "fail";
			ws.insert("INSERT INTO farmer_names (farmid, fname, fhac) VALUES (?, ?, ?)", field(f, "farmid"), field(f, "fname"),
					field(f, "fhac"));
			return "success";
		});
		ws.on("getFileList", f -> {
			Map<String, String> a = ws.one("SELECT farmid, inward_no, orderfile FROM applications WHERE inward_no = ?", field(f, "id"));
			List<Map<String, String>> rows = new ArrayList<>();
			for (String file : a == null ? new String[0] : a.get("orderfile").split(","))
				if (!file.isEmpty())
					rows.add(Map.of("orderid", String.valueOf(rows.size() + 1), "farmerid", a.get("farmid"), "fnameid",
							a.get("inward_no"), "orderfile", file));
			return WebService.list(rows, "No Work Order");
		});
	}

	/**
	 * Records a stage's information for the farmer: "alert" while the stage before is not done, "done" once
	 * this one is; else the record is kept (by the posted employee, else the farmer's: WorkReceiveInfo posts none),
	 * status 1 completes the stage and the next date is the farmer's.
	 */
	private static String addStage(WebService ws, Map<String, String> f, int i) throws Exception {
		Map<String, String> farmer = ws.one("SELECT * FROM farmers WHERE farmid = ?", field(f, "farmid"));
		String status = field(f, KEYS[i] + "id");
		if (farmer == null || ws.one("SELECT status FROM stage_status WHERE stage = ? AND statusid = ?",
				HomeEndpoints.STAGES[i], status) == null)
			return "fail";
		if (i > 0 && !farmer.get(KEYS[i - 1] + "id").equals("1"))
			return "alert";
		if (farmer.get(KEYS[i] + "id").equals("1"))
			return "done";
		java.sql.Date next = null;
		try {
			next = java.sql.Date.valueOf(field(f, "nextdate"));
		} catch (IllegalArgumentException e) {
			// no date picked
		}
		ws.insert("INSERT INTO stage_records (farmid, stage, statusid, empid, inward_no, fsqcode, hactor, nextdate, remark, location)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", field(f, "farmid"), HomeEndpoints.STAGES[i], status,
				field(f, "empid").isEmpty() ? farmer.get("empid") : field(f, "empid"),
				field(f, "inward_no"), field(f, "fsqcode"), field(f, "hactor"), next, field(f, "remark"), field(f, "location"));
		ws.update("UPDATE farmers SET " + KEYS[i] + "id = ?, nextdate = ? WHERE farmid = ?", status.equals("1") ? "1" : "0", next,
				field(f, "farmid"));
		return "success";
	}


	private static String field(Map<String, String> f, String name) {
		return f.getOrDefault(name, "");
	}
}
