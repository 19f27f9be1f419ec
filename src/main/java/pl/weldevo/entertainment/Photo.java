package pl.weldevo.entertainment;

/**
 * One photo of the list: its drawable and the texts read from the img* strings.
 */
public class Photo {

    private final int urlImage;
    private final String name;
    private final String description;

    public Photo(int drawable, String name, String description) {
        this.urlImage = drawable;
        this.name = name;
        this.description = description;
    }

    public int getUrlImage() {
        return urlImage;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
