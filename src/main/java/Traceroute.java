import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

public class Traceroute {

    LinkedList<MyNode> list = new LinkedList<MyNode>();

    public static void main(String[] args) {

        try {
            new Traceroute(args.length > 0 ? args[0] : "www.google.fr");

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    public Traceroute(String hostDest) throws Exception {
        Process child = null;
        InputStream in = null;
        try {
            String command = "tracert " + hostDest;
            child = Runtime.getRuntime().exec(command);

            // Get the input stream and read from it
            in = child.getInputStream();
            int c;
            String line = "";
            String ipDest = "";
            String ip = "";
            String host = "";

            int countTimeout = 0;
            // Each byte is cast straight to a char, so output is read as single-byte text.
            while ((c = in.read()) != -1) {

                line += (char) c;

                if (c == '\n') {

                    // The first line naming the host is the header, and the destination address is
                    // taken from inside its brackets, or is the host itself when it has none.
                    if (ipDest.length() == 0 && line.contains(hostDest)) {
                        ipDest = line.contains("[") ? line.substring(line.indexOf('[') + 1, line.indexOf(']')) : hostDest;
                        System.out.println("ipHost:" + ipDest);
                    } else {

                        ip = "";
                        host = "";

                        line = line.trim();

                        // A run of two to seventeen spaces collapses to one "@" separator, and
                        // leftover single spaces are dropped, so "1 ms" becomes "1ms".
                        line = line.replaceAll("  ", "@");
                        line = line.replaceAll("@@", "@");
                        line = line.replaceAll("@@", "@");
                        line = line.replaceAll("@@", "@");
                        line = line.replaceAll(" ", "");

                        String[] splitline = line.split("@");


                        // Only rows with exactly five fields count as hops: hop number, three
                        // times, address.
                        if (splitline.length == 5) {
                            System.out.println("hop" + splitline[0]);
                            // A time that prints "*" has length 1, so a total of 3 means all three
                            // probes timed out.
                            if (splitline[1].length() + splitline[2].length() + splitline[3].length() == 3) {

                                System.out.println("Timeout");
                                list.add(new MyNode("Timeout"));

                                countTimeout++;

                                // The count is reset by each answered hop, so two timeouts in a row
                                // end the trace.
                                if (countTimeout == 2) {
                                    break;
                                }


                            } else {

                                countTimeout = 0;

                                // Host name and bracketed IP may both be in splitline[4]
                                if (splitline[4].contains("[")) {
                                    int index = splitline[4].indexOf("[");
                                    // Assumes the closing bracket is the field's last character.
                                    ip = splitline[4].substring(index + 1, splitline[4].length() - 1);
                                    host = splitline[4].substring(0, index);
                                } else {
                                    ip = splitline[4];
                                }


                                System.out.println("ip:" + ip + "/host:" + host);

                                MyNode newNode = new MyNode(ip);

                                newNode.description = host;
                                list.add(newNode);

                                // If the header never matched, ipDest stays empty and this never
                                // stops the loop.
                                if (ip.compareTo(ipDest) == 0) {
                                    System.out.println("FIN");
                                    break;
                                }

                            }
                        }
                    }

                    line = "";

                }
            }

        } catch (IOException e) {
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
            // Ends tracert when the loop exits early with a break or on an error.
            if (child != null) {
                child.destroy();
            }
        }

    }
}
