precision mediump float;
uniform sampler2D u_Texture;
varying vec2 v_TexCoordinate;
varying float v_LightIntensity;

void main() {
    gl_FragColor = texture2D(u_Texture, v_TexCoordinate) * v_LightIntensity;
}
