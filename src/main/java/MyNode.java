/**
 * Pairs an id with a description; toString gives id:description, or the id alone when description
 * is empty.
 */
class MyNode {

    String id;
    String description = "";

    public MyNode(String id) {
        this.id = id;
    }

    public String toString() {
        if (description.compareTo("") != 0) {
            return id + ":" + description;
        }
        return id + "";
    }
}
