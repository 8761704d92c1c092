// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud viewer's files. A cloud bean (GET /cloud/beans/{id}, the url a cloudViewer message
 * link carries) names a one-page PDF and a notes file handwritten over it, both served under
 * /cloud/files/{id}/, at the address the request came to.
 *
 * Store key: "cloudViewer.notes" the notes text served (default NOTES: a curve and an arc, in the
 * handwriting view's stroke string).
 */
public final class CloudViewerEndpoints implements Endpoints {
    private static final Gson GSON = new Gson();

    /** Drawn on a 1000 x 1414 page: a blue curve (draw type 0) and a red arc (draw type 13). */
    public static final String NOTES = "1000,1414,1000,1414&1.0@1.5@1.0="
            + "0#-16776961#3#100,100,0.5;200,160,0.5;300,120,0.5;400,200,0.5;#100,100,400,200="
            + "13#-65536#3#500,500,0;600,500,0;500,600,0;500,600,0;#400,400,600,600";

    @Override
    public void register(Router router, Store store) {
        // The viewer takes the answer as a string (its callback has no type argument, so the
        // request layer hands it the JSON value as parsed), then parses that string itself: the
        // bean is sent as a JSON string.
        router.route("GET", "/cloud/beans/{id}", req -> Reply.ok(GSON.toJson(bean(req))));
        router.route("GET", "/cloud/files/{id}/lesson.pdf", req -> Reply.text(PDF));
        router.route("GET", "/cloud/files/{id}/note.txt",
                req -> Reply.text(store.getOrCreate("cloudViewer.notes", () -> NOTES)));
    }

    private static Map<String, Object> bean(Req req) {
        String files = "http://" + req.header("Host") + "/cloud/files/" + req.var("id") + "/";

        Map<String, Object> dataCenter = new LinkedHashMap<>();
        dataCenter.put("sourceId", req.var("id"));
        dataCenter.put("name", "课堂笔记");
        dataCenter.put("zipUrl", files + "lesson.pdf");
        dataCenter.put("localPath", ".pdf");

        Map<String, Object> handwriting = new LinkedHashMap<>();
        handwriting.put("asyncHandwritingUrl", files + "note.txt");
        handwriting.put("index", 0);
        List<Object> handwritings = new ArrayList<>(Collections.singletonList(handwriting));
        Map<String, Object> handwritingRes = new LinkedHashMap<>();
        handwritingRes.put("version", 1);
        handwritingRes.put("handwritings", handwritings);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("stuId", "student-" + req.var("id"));
        answer.put("taskId", "task-" + req.var("id"));
        answer.put("answers", new ArrayList<>());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", req.var("id"));
        info.put("taskId", "task-" + req.var("id"));
        info.put("cloudBeanAnswer", answer);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataCenterDTO", dataCenter);
        data.put("handwritingRes", handwritingRes);
        data.put("cloudBeanInfoDTO", info);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", 0);
        bean.put("msg", "ok");
        bean.put("data", data);
        return bean;
    }

    /** A one-page A4 PDF written in ASCII, so it goes through as text; the xref offsets are counted. */
    static final String PDF = pdf();

    private static String pdf() {
        String content = "BT /F1 24 Tf 72 760 Td (Cloud lesson) Tj ET\n72 700 m 520 700 l S\n";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString();
    }
}
