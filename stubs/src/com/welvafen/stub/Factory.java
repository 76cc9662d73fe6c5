/*
 * Stand-in for the factory's server: its in-memory state (employees, tasks, their sizes and parts,
 * one table of stage rows per section) and the endpoints the app posts to, written from the app's
 * callers. The employee list (employees.csv) is its only seed.
 */
package com.welvafen.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the factory's state in memory and answers each posted endpoint name through call, which
 * dispatches to helpers that filter tasks and stage rows and return Gson JSON or plain words such
 * as failure. A task's status moves this way: newtask.php adds it at 1, add_section.php sets 2,
 * accept_view.php raises it to at least 3, and submit sets 4 once every stage row of the task is
 * at 4 or more. An add_<section>.php post creates a stage row at status 2 whose balance rows are
 * copied from the task's sizes or parts, so addsize.php or addpart.php must come first for those
 * balances to exist. task_submit.php takes delivered and wasted quantities off those balances and
 * credits the delivered amount to the rows, in the next FLOW section holding the task, whose
 * emp_id the assign_to list names. call, task, addTask and addRow are synchronized on the
 * instance, and one counter numbers tasks, rows, sizes, parts and balances alike.
 */
public class Factory {
    static final String[] TABLES = {"cutting", "verification", "printing", "fusing", "pwt", "singer",
            "checking", "iron_packing", "embroidery", "kaja_button", "hand_over"};
    static final String[] PREFIXES = {"cut_", "ver_", "pri_", "fus_", "pwt_", "sin_", "che_", "iro_", "emb_", "kb_", "ho_"};
    private static final Gson GSON = new Gson();

    public final List<Map<String, String>> employees = new ArrayList<>();
    public final List<Map<String, String>> tasks = new ArrayList<>();
    public final List<Map<String, String>> sizes = new ArrayList<>();
    public final List<Map<String, String>> parts = new ArrayList<>();
    public final Map<String, List<Row>> stages = new LinkedHashMap<>();
    private int nextId;

    /** One stage row: its fields as the app reads them, and its open balances per size, part or piece. */
    public static final class Row {
        public final String table;
        public final String prefix;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Map<String, String>> balances = new ArrayList<>();

        Row(String table) {
            this.table = table;
            this.prefix = prefix(table);
        }

        public String get(String key) {
            return fields.containsKey(key) ? fields.get(key) : fields.get(prefix + key);
        }
    }

    /** A new state: no tasks or rows, and the employee seed. */
    public Factory() {
        nextId = 1;
        for (String table : TABLES) {
            stages.put(table, new ArrayList<>());
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Factory.class.getResourceAsStream("/employees.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.isBlank()) {
                    String[] v = line.split(",");
                    employees.add(map("emp_id", v[0], "emp_line_name", v[1], "emp_designation", v[2], "emp_section", v[3]));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String prefix(String table) {
        for (int i = 0; i < TABLES.length; i++) {
            if (TABLES[i].equalsIgnoreCase(table)) {
                return PREFIXES[i];
            }
        }
        throw new IllegalArgumentException("no table " + table);
    }

    static Map<String, String> map(String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public synchronized Map<String, String> task(String id) {
        for (Map<String, String> task : tasks) {
            if (task.get("id").equals(id)) {
                return task;
            }
        }
        return null;
    }

    /** Adds a task with status 1 from the form's fields. */
    public synchronized Map<String, String> addTask(Map<String, String> fields) {
        Map<String, String> task = map("id", id());
        task.putAll(fields);
        task.put("ctn", "");
        task.put("status", "1");
        String now = now();
        task.put("date", now.substring(0, 10));
        task.put("time", now.substring(11));
        tasks.add(task);
        return task;
    }

    /** Adds a stage row of table, status 2, for the task's whole order quantity. */
    public synchronized Row addRow(String table, String taskKey, String lineName, String empId, String price, String section) {
        Row row = new Row(table);
        String p = row.prefix;
        String qty = task(taskKey).get("order_qty");
        row.fields.putAll(map(p + "id", id(), "task_key", taskKey, p + "line_name", lineName, "emp_id", empId,
                p + "price", price == null ? "" : price, p + "time", now(), p + "verification", "",
                "status", "2", "wt_section", section, "wt_qty", qty, "wt_delivered", "0", "wt_balance", qty));
        for (Map<String, String> unit : "pd_".equals(balancePrefix(table)) ? of(parts, taskKey) : of(sizes, taskKey)) {
            boolean part = unit.containsKey("part_id");
            String unitQty = part ? unit.get("part_qty") : unit.get("size_qty");
            row.balances.add(map("id", id(), "size", part ? unit.get("part_name") : unit.get("size_size"),
                    "ratio", part ? "1" : unit.get("size_ratio"), "qty", unitQty, "bal", unitQty,
                    "color", part ? unit.get("part_colour") : ""));
        }
        stages.get(row.table).add(row);
        return row;
    }

    /** Balance rows are kept per size (sd_), per part (pd_) or per piece size (pid_). */
    static String balancePrefix(String table) {
        switch (table) {
            case "cutting":
            case "verification":
                return "sd_";
            case "pwt":
            case "printing":
            case "fusing":
                return "pd_";
            default:
                return "pid_";
        }
    }

    /** The rows of list that belong to the task. */
    public static List<Map<String, String>> of(List<Map<String, String>> list, String taskKey) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> m : list) {
            if (m.get("task_key").equals(taskKey)) {
                found.add(m);
            }
        }
        return found;
    }

    /** The task's size (or part) named by the given keys' values, added when it is new. */
    Map<String, String> upsert(List<Map<String, String>> list, String idKey, Map<String, String> fields, String... keys) {
        for (Map<String, String> m : of(list, fields.get("task_key"))) {
            boolean same = true;
            for (String key : keys) {
                same &= m.get(key).equals(fields.get(key));
            }
            if (same) {
                m.putAll(fields);
                return m;
            }
        }
        Map<String, String> m = map(idKey, id());
        m.putAll(fields);
        list.add(m);
        return m;
    }

    static String json(List<Map<String, String>> rows) {
        return GSON.toJson(rows);
    }

    /** Only the named keys of each map. */
    static List<Map<String, String>> pick(List<Map<String, String>> rows, String... keys) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> m = new LinkedHashMap<>();
            for (String key : keys) {
                m.put(key, row.get(key));
            }
            out.add(m);
        }
        return out;
    }

    /** Tasks with that status (any status when null) whose job no, kim no, style or id hold the key. */
    List<Map<String, String>> tasks(String status, String key) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> t : tasks) {
            if ((status == null || t.get("status").equals(status)) && (key == null
                    || contains(key, t.get("job_no"), t.get("kim_no"), t.get("style"), t.get("id")))) {
                found.add(t);
            }
        }
        return found;
    }

    /** The task's stage rows of every section. */
    List<Row> rowsOf(String taskKey) {
        List<Row> found = new ArrayList<>();
        for (List<Row> rows : stages.values()) {
            for (Row row : rows) {
                if (row.get("task_key").equals(taskKey)) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    /** Posted by add_<section>.php: the table, and the form field that carries the employee id. */
    private static final String[][] ADD = {{"add_cutting.php", "cutting", "cut_emp_id"},
            {"add_verification.php", "verification", "ver_emp_id"}, {"add_pwt.php", "pwt", "emp_id"},
            {"add_singer.php", "singer", "emp_id"}, {"add_iron.php", "iron_packing", "emp_id"},
            {"add_fusing.php", "fusing", "emp_id"}, {"add_printing.php", "printing", "emp_id"},
            {"add_checking.php", "checking", "emp_id"}, {"add_kaja.php", "kaja_button", "emp_id"},
            {"add_embroidery.php", "embroidery", "emp_id"}};

    static boolean contains(String key, String... values) {
        for (String value : values) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /** Each row with the given keys, read from the row or else from its task; failure when none. */
    String reply(List<Row> rows, String... keys) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Row row : rows) {
            Map<String, String> task = task(row.get("task_key"));
            Map<String, String> m = new LinkedHashMap<>();
            for (String key : keys) {
                String k = key.replace("<p>", row.prefix);
                m.put(k, row.fields.containsKey(k) ? row.fields.get(k) : task.get(k));
            }
            out.add(m);
        }
        return out.isEmpty() ? "failure" : GSON.toJson(out);
    }

    /** The order the work goes through the sections; a row hands on to the next section the task has rows in. */
    static final List<String> FLOW = List.of("cutting", "verification", "printing", "embroidery", "fusing", "pwt",
            "singer", "kaja_button", "checking", "iron_packing", "hand_over");

    /** The task's rows in the first section after this row's that has any. */
    List<Row> next(Row row) {
        List<Row> task = rowsOf(row.get("task_key"));
        for (String table : FLOW.subList(FLOW.indexOf(row.table) + 1, FLOW.size())) {
            List<Row> found = new ArrayList<>();
            for (Row r : task) {
                if (r.table.equals(table)) {
                    found.add(r);
                }
            }
            if (!found.isEmpty()) {
                return found;
            }
        }
        return new ArrayList<>();
    }

    /** The row's balance rows still open, with the keys of its kind (sd_, pd_ or pid_). */
    static List<Map<String, String>> open(Row row, String prefix) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : row.balances) {
            if (num(b.get("bal")) > 0) {
                out.add(map(prefix + "id", b.get("id"), prefix + "size", b.get("size"), prefix + "ratio", b.get("ratio"),
                        prefix + "qty", b.get("qty"), prefix + "bal", b.get("bal"), "task_key", row.get("task_key")));
            }
        }
        return out;
    }

    /** For pwt: the task's parts of that name still open in an earlier part stage (printing, fusing). */
    List<Map<String, String>> pending(Row row, String part) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Row r : rowsOf(row.get("task_key"))) {
            if (r != row && "pd_".equals(balancePrefix(r.table))) {
                for (Map<String, String> b : r.balances) {
                    if (b.get("size").equalsIgnoreCase(part) && num(b.get("bal")) > 0) {
                        out.add(map("pd_id", b.get("id"), "pd_name", b.get("size"), "pd_color", b.get("color"),
                                "pd_qty", b.get("bal"), "pd_size", r.table, "task_key", r.get("task_key")));
                    }
                }
            }
        }
        return out;
    }

    String taskData(Row row) {
        Map<String, Object> out = new LinkedHashMap<>();
        String kind = balancePrefix(row.table);
        out.put("sizebalance", kind.equals("sd_") ? open(row, kind) : List.of());
        out.put("partbalance", kind.equals("pd_") ? open(row, kind) : List.of());
        out.put("piecebalance", kind.equals("pid_") ? open(row, kind) : List.of());
        List<Map<String, String>> assignTo = new ArrayList<>();
        for (Row r : next(row)) {
            assignTo.add(map("line_name", r.get("line_name"), "emp_id", r.get("emp_id"), "section", r.table));
        }
        out.put("assignto", assignTo);
        out.put("front", row.table.equals("pwt") ? pending(row, "Front") : List.of());
        out.put("back", row.table.equals("pwt") ? pending(row, "Back") : List.of());
        return GSON.toJson(out);
    }

    static int num(String value) {
        return value == null || value.isBlank() ? 0 : Integer.parseInt(value.trim());
    }

    /** Takes each entry's del_qty off the balance row it names; the total taken. */
    static int take(Row row, String form, String key) {
        int total = 0;
        for (JsonElement e : JsonParser.parseString(form).getAsJsonObject().getAsJsonArray(key)) {
            int qty = num(e.getAsJsonObject().get("del_qty").getAsString());
            for (Map<String, String> b : row.balances) {
                if (b.get("id").equals(e.getAsJsonObject().get("size_id").getAsString())) {
                    b.put("bal", String.valueOf(Math.max(0, num(b.get("bal")) - qty)));
                    total += qty;
                }
            }
        }
        return total;
    }

    /**
     * The row's good (assign) and waste quantities come off its balances; the good ones are
     * delivered to the assign_to rows. A row with nothing left is completed (4), and
     * the task with all its rows.
     */
    String submit(Row row, Map<String, String> p) {
        int good = take(row, p.get("assign"), "assign");
        int waste = take(row, p.get("waste_data"), "waste_data");
        row.fields.put("wt_balance", String.valueOf(Math.max(0, num(row.get("wt_balance")) - good - waste)));
        row.fields.put("comment", p.get("comment"));
        for (JsonElement e : JsonParser.parseString(p.get("assign_to")).getAsJsonObject().getAsJsonArray("assign_to")) {
            for (Row r : next(row)) {
                if (r.get("emp_id").equals(e.getAsJsonObject().get("emp_id").getAsString())) {
                    r.fields.put("wt_delivered", String.valueOf(num(r.get("wt_delivered")) + good));
                }
            }
        }
        boolean done = true;
        for (Map<String, String> b : row.balances) {
            done &= num(b.get("bal")) == 0;
        }
        if (done && (!row.balances.isEmpty() || num(row.get("wt_balance")) == 0)) {
            row.fields.put("status", "4");
        }
        boolean all = true;
        for (Row r : rowsOf(row.get("task_key"))) {
            all &= num(r.get("status")) >= 4;
        }
        if (all) {
            task(row.get("task_key")).put("status", "4");
        }
        return "updated successfully";
    }

    /** The posting employee's rows of the posted table with the posted status, narrowed by the key. */
    List<Row> mine(Map<String, String> p, String key) {
        return mine(p, key, p.get("status"));
    }

    /**
     * The rows of the posted table with that status (any when null), narrowed to the posted
     * employee and task when they are posted, and to those whose job no, kim no or task key hold
     * the key.
     */
    List<Row> mine(Map<String, String> p, String key, String status) {
        List<Row> found = new ArrayList<>();
        for (Row row : stages.get(p.get("table").toLowerCase(Locale.ROOT))) {
            Map<String, String> task = task(row.get("task_key"));
            if ((!p.containsKey("emp_id") || row.get("emp_id").equals(p.get("emp_id"))) && (status == null || row.get("status").equals(status))
                    && (!p.containsKey("task_key") || row.get("task_key").equals(p.get("task_key")))
                    && (key == null || contains(key, task.get("job_no"), task.get("kim_no"), row.get("task_key")))) {
                found.add(row);
            }
        }
        return found;
    }

    static String taskReply(List<Map<String, String>> found) {
        return found.isEmpty() ? "failure" : json(pick(found, "id", "colour", "date", "job_no", "kim_no", "order_date",
                "order_qty", "style", "style_ref"));
    }

    public synchronized String call(String endpoint, Map<String, String> p) {
        String[] overview = {"task_key", "<p>line_name", "<p>id", "<p>time", "job_no", "kim_no"};
        String[] floor = {"task_key", "<p>line_name", "<p>id", "<p>time", "<p>price", "job_no", "kim_no", "wt_balance",
                "wt_qty", "emp_id"};
        switch (endpoint) {
            case "show_tasks.php":
                return reply(mine(p, null, "2"), overview);
            case "show_data.php":
                return reply(mine(p, null, "3"), overview);
            case "show_list.php":
                return reply(mine(p, null, "4"), overview);
            case "search_key_new.php":
                return reply(mine(p, p.get("search_key"), p.get("status")), overview);
            case "newtask.php":
                for (String field : new String[]{"kim_no", "style", "colour", "style_ref", "job_no", "order_date",
                        "order_qty", "shipment", "creator"}) {
                    if (p.get(field) == null || p.get(field).isBlank()) {
                        return "failed";
                    }
                }
                return "inserted " + addTask(p).get("id");
            case "get_newtask.php":
                return taskReply(tasks(p.getOrDefault("status", "1"), null));
            case "search_key.php":
                if (p.containsKey("table")) {
                    return reply(mine(p, p.get("search_key")), floor);
                }
                return taskReply(tasks(p.getOrDefault("status", "4"), p.get("search_key")));
            case "search.php":
                return taskReply(tasks(p.get("status"), p.get("search_key")));
            case "show_employee.php":
                return reply(mine(p, null), floor);
            case "task_view.php": {
                Row row = mine(p, null, null).get(0);
                Map<String, String> data = new LinkedHashMap<>(task(row.get("task_key")));
                data.put("wt_section", row.get("wt_section"));
                data.put("wt_qty", row.get("wt_qty"));
                List<Map<String, String>> partRows = new ArrayList<>();
                for (Map<String, String> part : of(parts, row.get("task_key"))) {
                    partRows.add(map("part_id", part.get("part_id"), "part_name", part.get("part_name"),
                            "part_color", part.get("part_colour"), "part_qty", part.get("part_qty"), "task_key", part.get("task_key")));
                }
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("data", data);
                view.put("size", pick(of(sizes, row.get("task_key")), "size_id", "task_key", "size_size", "size_ratio", "size_qty"));
                view.put("part", partRows);
                return GSON.toJson(view);
            }
            case "accept_view.php": {
                Row row = mine(p, null, null).get(0);
                row.fields.put("status", p.get("status"));
                Map<String, String> task = task(row.get("task_key"));
                if (Integer.parseInt(task.get("status")) < 3) {
                    task.put("status", "3");
                }
                return "accepted";
            }
            case "task_data.php":
                return taskData(mine(p, null, null).get(0));
            case "task_submit.php":
                return submit(mine(p, null, null).get(0), p);
            case "chenge_status_accept.php":
                for (Row row : stages.get(p.get("table"))) {
                    if (row.get("id").equals(p.get("id"))) {
                        row.fields.put("status", p.get("status"));
                        return "updated";
                    }
                }
                return "failure";
            case "addsize.php":
                upsert(sizes, "size_id", p, "size_size");
                return "inserted";
            case "addpart.php":
                upsert(parts, "part_id", p, "part_name", "part_colour");
                return "inserted";
            case "get_size.php":
                return json(pick(of(sizes, p.get("task_key")), "size_id", "size_size", "size_ratio", "size_qty"));
            case "get_part.php":
                List<Map<String, String>> found = of(parts, p.get("task_key"));
                return found.isEmpty() ? "failure" : json(pick(found, "part_id", "part_name", "part_colour", "part_qty"));
            case "get_employee.php":
                return json(employees);
            case "add_section.php":
                task(p.get("task_key")).put("ctn", p.get("ctn"));
                task(p.get("task_key")).put("status", "2");
                return "updated";
            case "get_edit.php":
                List<Map<String, String>> work = new ArrayList<>();
                for (Row row : rowsOf(p.get("task_key"))) {
                    Map<String, String> task = task(row.get("task_key"));
                    work.add(map("kim_no", task.get("kim_no"), "job_no", task.get("job_no"), "order_qty", task.get("order_qty"),
                            "wt_line_name", row.get("line_name"), "emp_id", row.get("emp_id"), "wt_section", row.get("wt_section"),
                            "wt_qty", row.get("wt_qty"), "wt_delivered", row.get("wt_delivered"), "wt_balance", row.get("wt_balance")));
                }
                return work.isEmpty() ? "failure" : json(work);
            case "update_edit.php":
                for (Row row : rowsOf(p.get("task_key"))) {
                    if (row.get("wt_section").equalsIgnoreCase(p.get("section"))) {
                        row.fields.put(row.prefix + "line_name", p.get("line_name"));
                        row.fields.put("emp_id", p.get("emp_id"));
                        return "updated";
                    }
                }
                return "failure";
            default:
                for (String[] add : ADD) {
                    if (add[0].equals(endpoint)) {
                        Row row = addRow(add[1], p.get("task_key"), p.get("line_name"), p.get(add[2]), p.get("price"),
                                p.getOrDefault("section", add[1]));
                        return row.table + " assigned to " + row.get("line_name");
                    }
                }
                return null;
        }
    }
}
