/*
 * Part of the API server stand-in (see ApiServer): the images seed data links to, under /images/
 * on any host, each a plain grey placeholder PNG.
 */
package apiserver.routes;

import apiserver.ApiServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class Images implements ApiServer.Area {

    @Override
    public void register(ApiServer.Routes r) {
        r.add("GET", "/images/*", c -> {
            BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            int[] grey = new int[320 * 180];
            Arrays.fill(grey, 0xBDBDBD);
            image.setRGB(0, 0, 320, 180, grey, 0, 320);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            c.send(200, "image/png", png.toByteArray());
        });
    }
}
