/*
 * Stand-in for the factory's server: its in-memory state (employees, tasks, their sizes and parts,
 * one table of stage rows per section) and the endpoints the app posts to, written from the app's
 * callers. The employee list (employees.csv) is its only seed.
 */
package com.welvafen.stub;

import com.google.gson.Gson;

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

    public Factory() {
        reset();
    }

    /** Drops every task and row and reloads the employee seed. */
    public synchronized void reset() {
        employees.clear();
        tasks.clear();
        sizes.clear();
        parts.clear();
        stages.clear();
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

    public synchronized Map<String, String> employee(String empId) {
        for (Map<String, String> e : employees) {
            if (e.get("emp_id").equals(empId)) {
                return e;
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
        stages.get(row.table).add(row);
        return row;
    }

    /** The rows of table with that status, narrowed to those whose job no, kim no or task key hold the key. */
    List<Row> rows(String table, String status, String key) {
        List<Row> found = new ArrayList<>();
        for (Row row : stages.get(table.toLowerCase(Locale.ROOT))) {
            Map<String, String> task = task(row.get("task_key"));
            if (row.get("status").equals(status) && (key == null || contains(key, task.get("job_no"),
                    task.get("kim_no"), row.get("task_key")))) {
                found.add(row);
            }
        }
        return found;
    }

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

    synchronized String call(String endpoint, Map<String, String> p) {
        String[] overview = {"task_key", "<p>line_name", "<p>id", "<p>time", "job_no", "kim_no"};
        switch (endpoint) {
            case "show_tasks.php":
                return reply(rows(p.get("table"), "2", null), overview);
            case "show_data.php":
                return reply(rows(p.get("table"), "3", null), overview);
            case "show_list.php":
                return reply(rows(p.get("table"), "4", null), overview);
            case "search_key_new.php":
                return reply(rows(p.get("table"), p.get("status"), p.get("search_key")), overview);
            default:
                return null;
        }
    }
}
