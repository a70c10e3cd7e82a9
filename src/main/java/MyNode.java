class MyNode {

    String id;
    String description = "";

    public MyNode(String i) {
        this.id = i;
    }

    public String toString() {
        // An empty description prints only the id; otherwise "id:description".
        if (description.compareTo("") != 0) {
            return id + ":" + description;
        }
        return id + "";
    }
}
