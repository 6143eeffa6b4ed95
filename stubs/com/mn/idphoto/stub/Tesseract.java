package com.mn.idphoto.stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The text recognition behind the stand-in OCR services: Debian's tesseract-ocr
 * ({@code tesseract in - -l chi_sim+eng}) run over the posted picture, read back as lines with their
 * boxes (the plain text output for the words, the tsv output for where each line lies).
 */
class Tesseract {

    static class Line {
        final String text;
        final int left, top, width, height;

        Line(String text, int left, int top, int width, int height) {
            this.text = text;
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    /** The picture's text lines, top to bottom; empty when it holds none. */
    static List<Line> lines(byte[] image) throws IOException {
        File dir = Files.createTempDirectory("ocr").toFile();
        try {
            File in = new File(dir, "in");
            Files.write(in.toPath(), image);
            Process process = new ProcessBuilder("tesseract", in.getPath(), new File(dir, "out").getPath(), "-l", "chi_sim+eng", "txt", "tsv")
                    .redirectErrorStream(true).redirectOutput(new File(dir, "log")).start();
            try {
                if (!process.waitFor(60, TimeUnit.SECONDS)) {
                    process.destroyForcibly();
                    throw new IOException("tesseract timed out");
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            if (process.exitValue() != 0) {
                throw new IOException("tesseract: " + new String(Files.readAllBytes(new File(dir, "log").toPath()), StandardCharsets.UTF_8));
            }
            List<String> texts = new ArrayList<>();
            for (String line : Files.readAllLines(new File(dir, "out.txt").toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) texts.add(line.trim());
            }
            List<int[]> boxes = new ArrayList<>();
            for (String row : Files.readAllLines(new File(dir, "out.tsv").toPath(), StandardCharsets.UTF_8)) {
                String[] cells = row.split("\t", -1);
                // level 4 rows are text lines: left, top, width, height in cells 6-9
                if (cells.length >= 10 && cells[0].equals("4")) {
                    boxes.add(new int[]{Integer.parseInt(cells[6]), Integer.parseInt(cells[7]), Integer.parseInt(cells[8]), Integer.parseInt(cells[9])});
                }
            }
            List<Line> lines = new ArrayList<>();
            for (int i = 0; i < texts.size(); i++) {
                int[] box = i < boxes.size() ? boxes.get(i) : new int[4];
                lines.add(new Line(texts.get(i), box[0], box[1], box[2], box[3]));
            }
            return lines;
        } finally {
            for (File f : dir.listFiles()) f.delete();
            dir.delete();
        }
    }

    /** The lines' texts joined by newlines. */
    static String text(List<Line> lines) {
        StringBuilder sb = new StringBuilder();
        for (Line line : lines) sb.append(sb.length() > 0 ? "\n" : "").append(line.text);
        return sb.toString();
    }
}
